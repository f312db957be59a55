// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Resolver (invented name completion.CompleterResolver): the real interface.
package completion

typealias CompleterResolver<T> = androidx.concurrent.futures.CallbackToFutureAdapter.Resolver<T>
