// Stand-in for androidx.compose.foundation.text.input.internal.CursorAnimationState (short name y0.l_2): wraps the real state; c.h() = cursorAlpha.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package y0

import androidx.compose.foundation.text.input.internal.CursorAnimationState

class l_2(real: Any) {
    private val state = real as CursorAnimationState

    /** cursorAlpha$delegate: h() is its float value. */
    @JvmField
    val c = Alpha()

    inner class Alpha {
        fun h(): Float = state.cursorAlpha
    }
}
