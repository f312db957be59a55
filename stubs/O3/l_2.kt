// Stand-in for coil3.decode.ExifData (short name O3.l_2): wraps the real data; a = isFlipped, b = rotationDegrees, c = ExifData.NONE.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")
package O3

import coil3.decode.ExifData

class l_2(@JvmField val real: ExifData) {
    /** ExifData(isFlipped, rotationDegrees). */
    constructor(isFlipped: Boolean, rotationDegrees: Int) : this(ExifData(isFlipped, rotationDegrees))

    val a: Boolean get() = real.isFlipped
    val b: Int get() = real.rotationDegrees

    companion object {
        /** ExifData.NONE: not flipped, not rotated. */
        @JvmField
        val c = l_2(ExifData.NONE)
    }
}
