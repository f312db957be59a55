// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Completer: the real class.
package futures

typealias Completer = androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>
