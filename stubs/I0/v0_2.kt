// Stand-in for androidx.compose.material3.internal.TextFieldImplKt (short name I0.v0_2): d = MinTextLineHeight, e = MinFocusedLabelLineHeight (as Dp values in floats), read from the real ones.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package I0

import androidx.compose.material3.internal.MinFocusedLabelLineHeight
import androidx.compose.material3.internal.MinTextLineHeight

object v0_2 {
    /** MinTextLineHeight: the label's minimum height while it sits in the field. */
    @JvmField
    val d: Float = MinTextLineHeight.value

    /** MinFocusedLabelLineHeight: the label's minimum height once it has moved up. */
    @JvmField
    val e: Float = MinFocusedLabelLineHeight.value
}
