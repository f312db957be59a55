// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Resolver: the real interface.
package futures

typealias CompleterResolver = androidx.concurrent.futures.CallbackToFutureAdapter.Resolver<Any?>
