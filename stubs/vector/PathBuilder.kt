// Stand-in for androidx.compose.ui.graphics.vector.PathBuilder (invented name vector.PathBuilder): the real builder.
package vector

@Suppress("UNUSED_PARAMETER")
fun PathBuilder(defaults: Int): androidx.compose.ui.graphics.vector.PathBuilder = androidx.compose.ui.graphics.vector.PathBuilder()
