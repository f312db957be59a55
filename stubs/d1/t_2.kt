// Stand-in for androidx.compose.ui.graphics.Color (short name d1.t_2), the value class as lowered code handles it (packed in a Long): `a` is the packed value, the companion's b = Color.Black, d = Color.White, b(alpha, color) = color.copy(alpha), of a packed colour or a Color; the real colours.
package d1

import androidx.compose.ui.graphics.Color

class t_2(@JvmField val a: Long) {
    companion object {
        /** Color.Black. */
        @JvmField
        val b: Long = Color.Black.value.toLong()

        /** Color.White. */
        @JvmField
        val d: Long = Color.White.value.toLong()

        /** Color.copy(alpha = alpha) of the packed [color]. */
        @JvmStatic
        fun b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

        @JvmStatic
        fun b(alpha: Float, color: Color): Color = color.copy(alpha = alpha)
    }
}
