// Stand-in for the material icons' path shorthand (invented name drawing.pathutil.PathShortcuts): a line to (x, y), a vertical line of dy, and close, on the real PathBuilder.
package drawing.pathutil

import androidx.compose.ui.graphics.vector.PathBuilder

object PathShortcuts {
    fun appendLines(path: PathBuilder, x: Float, y: Float, dy: Float): PathBuilder = path.lineTo(x, y).verticalLineToRelative(dy).close()
}
