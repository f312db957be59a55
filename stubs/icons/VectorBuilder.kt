// Stand-in for androidx.compose.ui.graphics.vector.ImageVector.Builder (invented name icons.VectorBuilder): makes the real builder as lowered code makes it, and addPath as a static call.
package icons

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

object VectorBuilder {
    /** ImageVector.Builder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight); tint, blend mode and mirroring stay at their defaults. */
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(
        name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
        tint: Long, blendMode: Int, autoMirror: Boolean, defaults: Int,
    ): ImageVector.Builder = ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight)

    /** builder.addPath(pathData, fill = fill). */
    @JvmStatic
    fun addPath(builder: ImageVector.Builder, nodes: List<PathNode>, fill: Brush) {
        builder.addPath(nodes, fill = fill)
    }
}
