// Stand-in for coil3.util's Bitmap.Config.isHardware (short name N4.G3_2): a(config), handed on to the real one.
@file:OptIn(coil3.annotation.InternalCoilApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package N4

import android.graphics.Bitmap
import coil3.util.isHardware

object G3_2 {
    /** True for Bitmap.Config.HARDWARE (API 26+). */
    @JvmStatic
    fun a(config: Bitmap.Config): Boolean = config.isHardware
}
