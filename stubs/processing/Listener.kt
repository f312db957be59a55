// Stand-in for androidx.camera.core.SurfaceProcessor's output hook (invented name processing.Listener): plain stand-in.
package processing

/** Receives each output surface once the downstream node has provided it. */
interface Listener {
    fun onResult(output: SurfaceRequestOutput)
}
