// Stand-in for foundation's MouseWheelScrollDelta (short name f0.X_2; not in this runtime's foundation): a = the packed scroll offset (x float bits high, y low), with its event time; a(other) = plus.
package f0

class X_2(@JvmField val a: Long, @JvmField val timeMillis: Long, @JvmField val shouldApplyImmediately: Boolean) {
    /** plus: offsets add up, the later time is kept, and either delta asking to apply at once wins. */
    fun a(other: X_2): X_2 = X_2(
        Offsets.pack(Offsets.x(a) + Offsets.x(other.a), Offsets.y(a) + Offsets.y(other.a)),
        maxOf(timeMillis, other.timeMillis),
        shouldApplyImmediately || other.shouldApplyImmediately,
    )
}

/** Packs and unpacks Offset values as the lowered code carries them (x float bits high, y low). */
internal object Offsets {
    fun x(packed: Long): Float = Float.fromBits((packed shr 32).toInt())
    fun y(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
    fun pack(x: Float, y: Float): Long =
        (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xFFFFFFFFL)
    fun of(packed: Long) = androidx.compose.ui.geometry.Offset(x(packed), y(packed))
    fun of(offset: androidx.compose.ui.geometry.Offset): Long = pack(offset.x, offset.y)
}
