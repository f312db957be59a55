// Stand-in for androidx.compose.ui.graphics.vector.PathBuilder (invented name drawing.path.PathBuilder): the real builder; the lowered constructor's argument is its default mask.
package drawing.path

@Suppress("UNUSED_PARAMETER")
fun PathBuilder(default: Int): androidx.compose.ui.graphics.vector.PathBuilder = androidx.compose.ui.graphics.vector.PathBuilder()
