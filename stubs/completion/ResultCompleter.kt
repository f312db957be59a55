// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Completer (invented name completion.ResultCompleter): the real class.
package completion

typealias ResultCompleter<T> = androidx.concurrent.futures.CallbackToFutureAdapter.Completer<T>
