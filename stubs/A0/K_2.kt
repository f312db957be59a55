// Stand-in for an R8-merged foundation-text lambda class (short name A0.K_2): kind 20 is TextFieldDelegate.restartInput's onEditCommand lambda, { ops -> onEditCommand(ops, editProcessor, onValueChange, session) }; kind 21 is TextFieldKeyInput.process's command block (the real lambda, built by reflection).
package A0

import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import kotlin.jvm.internal.Ref

class K_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (d) {
            // TextFieldDelegate.onEditCommand: apply the ops, tell the session, then report the value.
            20 -> {
                val newValue = (a as EditProcessor).apply(p1 as List<EditCommand>)
                val session = (c as Ref.ObjectRef<L1.E_2?>).element
                session?.real?.updateState(null, newValue)
                (b as (Any?) -> Any?).invoke(newValue)
            }
            // TextFieldKeyInput.process's command block: runs the key command on the prepared selection
            // (the library's own lambda), with c's flag as its `consumed` ref.
            21 -> {
                val consumed = c as kotlin.jvm.internal.t_2
                val ref = Ref.BooleanRef().also { it.element = consumed.a }
                val type = Class.forName("androidx.compose.foundation.text.TextFieldKeyInput\$process\$2")
                val constructor = type.declaredConstructors.first { it.parameterCount == 3 }
                constructor.isAccessible = true
                val block = constructor.newInstance((a as p0.b0_2.Command).real, (b as p0.b0_2).real, ref) as (Any?) -> Any?
                block((p1 as k0_2).real)
                consumed.a = ref.element
            }
            else -> throw IllegalStateException("A0.K_2: unknown kind $d")
        }
    }
}
