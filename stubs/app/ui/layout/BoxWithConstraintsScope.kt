// Stand-in for androidx.compose.foundation.layout.BoxWithConstraintsScope as lowered code reads it (invented name app.ui.layout.BoxWithConstraintsScope): the real scope's constraints, density and height in dp.
package app.ui.layout

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density

class BoxWithConstraintsScope(@JvmField val real: androidx.compose.foundation.layout.BoxWithConstraintsScope, density: Density) {
    val constraints: Constraints get() = real.constraints

    val density = Pixels(density.density)

    fun maxHeight(): Float = real.maxHeight.value

    /** maxHeight, as lowered code reads it under the short name i0.s_2. */
    fun a(): Float = maxHeight()

    /** The density, as lowered code converts pixels to dp. */
    class Pixels(private val density: Float) {
        fun toDp(px: Int): Float = px / density
    }
}
