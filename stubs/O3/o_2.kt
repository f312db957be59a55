// Stand-in for coil3.decode.ExifUtils (short name O3.o_2): a = the paint it redraws transformed bitmaps with (private in the real object, read by reflection).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")
package O3

import android.graphics.Paint
import coil3.decode.ExifUtils

object o_2 {
    @JvmField
    val a: Paint = reflect.Members.get(ExifUtils, "paint") as Paint
}
