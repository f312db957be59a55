// Stand-in for CameraX's futures FutureCallback (invented name futures.ResultCallback): the real interface.
package futures

typealias ResultCallback<V> = androidx.camera.core.impl.utils.futures.FutureCallback<V>
