// Stand-in for androidx.compose.foundation.text.TextFieldCursorKt (short name p0.Y_2): a = DefaultCursorThickness, read from the real one.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package p0

import androidx.compose.foundation.text.DefaultCursorThickness
import androidx.compose.ui.unit.Dp

object Y_2 {
    /** DefaultCursorThickness (a Dp). */
    @JvmStatic
    val a: Dp = DefaultCursorThickness
}
