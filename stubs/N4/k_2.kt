// Stand-in for androidx.compose.ui.unit.TextUnitKt (short name N4.k_2): d(value) = value.sp, c(value) = value.em, as the packed Longs lowered code passes; the real units.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package N4

import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

object k_2 {
    /** value.sp. */
    @JvmStatic
    fun d(value: Int): Long = value.sp.packedValue

    /** value.em. */
    @JvmStatic
    fun c(value: Double): Long = value.em.packedValue
}
