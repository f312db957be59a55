// Stand-in for coil3.decode.DecodeUtils (short name M4.q7_2): a = computeDstSize(srcWidth, srcHeight, targetSize, scale, maxSize), the real one's IntPair packed (width high, height low).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package M4

import coil3.decode.DecodeUtils
import coil3.size.Scale
import coil3.size.Size

object q7_2 {
    @JvmStatic
    fun a(srcWidth: Int, srcHeight: Int, targetSize: Size, scale: Scale, maxSize: Size): Long {
        val pair = DecodeUtils.computeDstSize(srcWidth, srcHeight, targetSize, scale, maxSize)
        return (pair.first.toLong() shl 32) or (pair.second.toLong() and 0xFFFFFFFFL)
    }
}
