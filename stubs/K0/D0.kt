// Stand-in for androidx.compose.runtime.Recomposer (short name K0.D0): wraps the real recomposer; its private state lock (b), state flow (t), close cause (d) and deriveStateLocked() (w) are reached by reflection.
package K0

import androidx.compose.runtime.Recomposer
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableStateFlow

class D0(@JvmField val real: Recomposer) {
    /** stateLock: the lock every state change of the recomposer is made under. */
    val b: Any get() = reflect.Members.get(real, "stateLock")!!

    /** _state: the recomposer's current state. */
    @Suppress("UNCHECKED_CAST")
    val t: MutableStateFlow<x0_2> get() = reflect.Members.get(real, "_state") as MutableStateFlow<x0_2>

    /** closeCause: why the recomposer was closed, if it was. */
    val d: Throwable? get() = reflect.Members.get(real, "closeCause") as Throwable?

    /** deriveStateLocked(): recomputes the state (call with [b] held); the work continuation to resume, if any. */
    @Suppress("UNCHECKED_CAST")
    fun w(): CancellableContinuation<Unit>? = reflect.Members.call(real, "deriveStateLocked") as CancellableContinuation<Unit>?
}
