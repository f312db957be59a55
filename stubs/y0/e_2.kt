// Stand-in for androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter (short name y0.e_2): wraps the real adapter; a = its registered text-input modifier node (r its legacyTextFieldState, s its textFieldSelectionManager), null when none.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package y0

import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter

class e_2(real: Any) {
    private val adapter = real as LegacyPlatformTextInputServiceAdapter

    /** textInputModifierNode (protected in the real class, read by reflection). */
    val a: Node?
        get() = (reflect.Members.get(adapter, "textInputModifierNode"))?.let { Node(it) }

    /** LegacyPlatformTextInputNode: r = legacyTextFieldState, s = textFieldSelectionManager. */
    class Node(@JvmField val real: Any) {
        private val node = real as LegacyPlatformTextInputServiceAdapter.LegacyPlatformTextInputNode
        val r: Any? get() = node.legacyTextFieldState
        val s: Any? get() = node.textFieldSelectionManager
    }
}
