// Stand-in for androidx.compose.foundation.text.LegacyTextFieldState (short name p0.M_2): wraps the real (library-internal) state and hands each member on to it.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package p0

import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextLayoutResultProxy
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.EditProcessor

class M_2(real: Any) {
    private val state = real as LegacyTextFieldState

    /** The real state. */
    val real: Any get() = state

    /** hasFocus. */
    fun b(): Boolean = state.hasFocus

    /** processor: the field's EditProcessor. */
    val d: EditProcessor get() = state.processor

    /** onValueChange. */
    val v: (Any?) -> Unit
        get() {
            val f = state.onValueChange
            return { value -> f(value as androidx.compose.ui.text.input.TextFieldValue) }
        }

    /** onImeActionPerformed. */
    val w: l_2 get() = state.onImeActionPerformed

    /** inputSession. */
    var e: L1.E_2?
        get() = state.inputSession?.let { L1.E_2(it) }
        set(value) {
            state.inputSession = value?.real
        }

    /** layoutResult: the current text layout, null before the first layout. */
    fun d(): LayoutResult? = state.layoutResult?.let { LayoutResult(it) }

    /** TextLayoutResultProxy: a = its TextLayoutResult. */
    class LayoutResult(@JvmField val proxy: Any) {
        private val real get() = proxy as TextLayoutResultProxy

        val a: TextLayout get() = TextLayout(real.value)
    }

    /** TextLayoutResult: c(offset) = getCursorRect(offset). */
    class TextLayout(@JvmField val real: TextLayoutResult) {
        fun c(offset: Int): c1.c_2 = c1.c_2(real.getCursorRect(offset))
    }
}
