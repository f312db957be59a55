// Stand-in for androidx.compose.ui.unit.TextUnitKt (invented name styling.Units): sp values as the packed Long lowered code passes around.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package styling

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

object Units {
    @JvmStatic
    fun sp(value: Int): Long = value.sp.packedValue

    @JvmStatic
    fun spDecimal(value: Double): Long = value.sp.packedValue

    /** The TextUnit of a packed value; 0 (as lowered code passes "no size") is TextUnit.Unspecified. */
    @JvmStatic
    fun of(packed: Long): TextUnit {
        if (packed == 0L) return TextUnit.Unspecified
        val value = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
        // The unit type sits above the float's 32 bits: 1 for sp, 2 for em.
        return when ((packed ushr 32).toInt()) {
            1 -> value.sp
            2 -> value.em
            else -> TextUnit.Unspecified
        }
    }

    @Suppress("unused")
    private val types = listOf(TextUnitType.Sp, TextUnitType.Em)
}
