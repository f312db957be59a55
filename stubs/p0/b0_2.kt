// Stand-in for androidx.compose.foundation.text.TextFieldKeyInput (short name p0.b0_2): wraps the real key input; its private fields and apply() are reached by reflection.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package p0

import androidx.compose.foundation.text.TextFieldKeyInput
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.TextFieldValue

class b0_2(@JvmField val real: TextFieldKeyInput) {
    private fun field(name: String): Any? = reflect.Members.get(real, name)

    /** state (the field's LegacyTextFieldState). */
    val a: M_2 get() = M_2(real.state)

    /** apply(commands): runs the edit commands through the field's processor and reports the new value. */
    fun a(commands: List<*>) {
        reflect.Members.call(real, "apply", commands as List<EditCommand>)
    }

    /** value. */
    val c: L1.y_2 get() = L1.y_2(real.value)

    /** editable. */
    val d: Boolean get() = real.editable

    /** preparedSelectionState: a = its cached x position. */
    val f: SelectionState get() = SelectionState(real.preparedSelectionState)

    /** offsetMapping. */
    val g: Any get() = real.offsetMapping

    /** undoManager: e = forceNextSnapshot. */
    val h: Undo? get() = real.undoManager?.let { Undo(it) }

    /** keyCombiner: a = the pending dead key. */
    val i: DeadKey get() = DeadKey(field("keyCombiner")!!)

    /** keyMapping: a(event) = map(event). */
    val j: Mapping get() = Mapping(field("keyMapping")!!)

    /** onValueChange. */
    val k: (L1.y_2) -> Unit
        get() {
            @Suppress("UNCHECKED_CAST")
            val callback = field("onValueChange") as (TextFieldValue) -> Unit
            return { value -> callback(value.real) }
        }

    class SelectionState(@JvmField val real: Any) {
        var a: Float?
            get() = reflect.Members.get(real, "cachedX") as Float?
            set(value) = reflect.Members.set(real, "cachedX", value)
    }

    class Undo(@JvmField val real: Any) {
        var e: Boolean
            get() = reflect.Members.get(real, "forceNextSnapshot") as Boolean
            set(value) = reflect.Members.set(real, "forceNextSnapshot", value)
    }

    class DeadKey(@JvmField val real: Any) {
        var a: Int?
            get() = reflect.Members.get(real, "deadKeyCode") as Int?
            set(value) = reflect.Members.set(real, "deadKeyCode", value)
    }

    class Mapping(@JvmField val real: Any) {
        /** map(event): the command bound to the key event, if any. */
        fun a(event: android.view.KeyEvent): Command? =
            (real as androidx.compose.foundation.text.KeyMapping).map(KeyEvent(event))?.let { Command(it) }
    }

    /** KeyCommand: a = editsText. */
    class Command(@JvmField val real: Any) {
        val a: Boolean get() = (real as androidx.compose.foundation.text.KeyCommand).editsText
    }
}
