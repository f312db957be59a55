// Stand-in for androidx.compose.ui.text.input.TextInputService (short name L1.z_2): wraps the real service; a = its PlatformTextInputService, b = its current-session reference (both private in the real class, read by reflection).
package L1

import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PlatformTextInputService
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.input.TextInputSession
import java.util.concurrent.atomic.AtomicReference

class z_2(@JvmField val real: TextInputService) {

    /** platformTextInputService. */
    @JvmField
    val a = Platform(reflect.Members.get(real, "platformTextInputService") as PlatformTextInputService)

    /** _currentInputSession: set(session) makes that session the current one. */
    @JvmField
    val b = CurrentSession(
        @Suppress("UNCHECKED_CAST")
        (reflect.Members.get(real, "_currentInputSession") as AtomicReference<TextInputSession?>),
    )

    /** The PlatformTextInputService as lowered code calls it. */
    class Platform(@JvmField val real: PlatformTextInputService) {
        /** startInput(value, imeOptions, onEditCommand, onImeActionPerformed). */
        @Suppress("UNCHECKED_CAST")
        fun h(value: y_2, imeOptions: k_2, onEditCommand: Any, onImeActionPerformed: Any?) {
            real.startInput(
                value.real,
                imeOptions,
                onEditCommand as (List<EditCommand>) -> Unit,
                onImeActionPerformed as (ImeAction) -> Unit,
            )
        }
    }

    class CurrentSession(private val ref: AtomicReference<TextInputSession?>) {
        fun set(session: E_2?) = ref.set(session?.real)
    }
}
