// Stand-in for androidx.compose.ui.geometry.Rect (short name c1.c_2): the four edges under the short field names (a left, b top, c right, d bottom); real is the real Rect.
package c1

import androidx.compose.ui.geometry.Rect

class c_2(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float) {
    constructor(rect: Rect) : this(rect.left, rect.top, rect.right, rect.bottom)

    val real: Rect get() = Rect(a, b, c, d)

    /** translate(offset): the rect moved by a packed Offset (x float bits high, y low). */
    fun h(offset: Long): c_2 {
        val dx = Float.fromBits((offset shr 32).toInt())
        val dy = Float.fromBits((offset and 0xFFFFFFFFL).toInt())
        return c_2(a + dx, b + dy, c + dx, d + dy)
    }

    override fun equals(other: Any?): Boolean = other is c_2 && other.real == real
    override fun hashCode(): Int = real.hashCode()
    override fun toString(): String = real.toString()
}
