// Stand-in for CameraX's futures ListFuture (invented name futures.ListCombiningFuture; the real class is package-private): only its result completer, set once.
package futures

import androidx.concurrent.futures.CallbackToFutureAdapter

class ListCombiningFuture<V> {
    /** The completer of the combined result, attached once when the result future is made. */
    @JvmField
    var completer: CallbackToFutureAdapter.Completer<V>? = null
}
