// Stand-in for androidx.compose.foundation.layout.SizeKt (short name c_2 in the real package): `c` is fillMaxSize() (FillWholeMaxSize), c(modifier, fraction) is fillMaxWidth(fraction); hands on to the real modifiers.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

object c_2 {
    /** FillWholeMaxSize: Modifier.fillMaxSize(). */
    @JvmField
    val c: Modifier = Modifier.fillMaxSize()

    /** fillMaxWidth(fraction) on `modifier`. */
    @JvmStatic
    fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
}
