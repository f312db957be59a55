// Stand-in for androidx.compose.ui.geometry.Size (short name c1.e_2): a = the packed size (width float bits high, height low, as Size packs it); e(packed) = isEmpty.
package c1

import androidx.compose.ui.geometry.Size

class e_2(@JvmField val a: Long) {

    val real: Size get() = Size(width(a), height(a))

    override fun equals(other: Any?): Boolean = other is e_2 && other.a == a
    override fun hashCode(): Int = a.hashCode()
    override fun toString(): String = real.toString()

    companion object {
        /** The stand-in for a real Size. */
        @JvmStatic
        fun of(size: Size): e_2 = e_2(
            (java.lang.Float.floatToRawIntBits(size.width).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(size.height).toLong() and 0xFFFFFFFFL),
        )

        private fun width(packed: Long) = Float.fromBits((packed shr 32).toInt())
        private fun height(packed: Long) = Float.fromBits((packed and 0xFFFFFFFFL).toInt())

        /** Size.isEmpty(): true when either side is zero or negative. */
        @JvmStatic
        fun e(packed: Long): Boolean = Size(width(packed), height(packed)).isEmpty()
    }
}
