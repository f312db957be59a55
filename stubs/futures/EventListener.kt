// Stand-in for androidx.camera.core.impl.utils.futures.FutureCallback (invented name futures.EventListener): the real interface.
package futures

/** Receives the outcome of a future: onSuccess(value) or onFailure(throwable). */
typealias EventListener = androidx.camera.core.impl.utils.futures.FutureCallback<Any?>
