// Stand-in for androidx.camera.core.processing.SurfaceEdge (invented name processing.Node): hands on to the real class.
package processing

import androidx.camera.core.processing.SurfaceEdge

/** One output edge of a surface processor node; [target] is the use-case target bit set. */
class Node(@JvmField val edge: SurfaceEdge) {
    val target: Int
        get() = edge.targets
}
