// Stand-in for androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest (short name y0.w_2): wraps the real request; its startInput fields (private in the real class) are read and set by reflection.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package y0

import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest

class w_2(real: Any) {
    private val request = real as LegacyTextInputMethodRequest

    private fun get(name: String): Any? = reflect.Members.get(request, name)
    private fun put(name: String, value: Any?) = reflect.Members.set(request, name, value)

    /** state (the TextFieldValue being edited). */
    var h: L1.y_2?
        get() = (get("state") as androidx.compose.ui.text.input.TextFieldValue?)?.let { L1.y_2(it) }
        set(value) = put("state", value?.real)

    /** imeOptions. */
    var i_2: L1.k_2?
        get() = get("imeOptions") as L1.k_2?
        set(value) = put("imeOptions", value)

    /** onEditCommand. */
    var c: Any?
        get() = get("onEditCommand")
        set(value) = put("onEditCommand", value)

    /** onImeActionPerformed. */
    var d: Any?
        get() = get("onImeActionPerformed")
        set(value) = put("onImeActionPerformed", value)

    /** legacyTextFieldState. */
    var e: Any?
        get() = get("legacyTextFieldState")
        set(value) = put("legacyTextFieldState", value)

    /** textFieldSelectionManager. */
    var f: Any?
        get() = get("textFieldSelectionManager")
        set(value) = put("textFieldSelectionManager", value)

    /** viewConfiguration. */
    var g: w1.S0_2?
        get() = get("viewConfiguration") as w1.S0_2?
        set(value) = put("viewConfiguration", value)
}
