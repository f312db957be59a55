// Stand-in for kotlin.ranges.RangesKt (short name M4.k7_2): d = coerceIn(value, min, max), handed on to the real one.
package M4

object k7_2 {
    /** value.coerceIn(min, max). */
    @JvmStatic
    fun d(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
}
