// Stand-in for androidx.lifecycle.LifecycleRegistry (short name F2.t_2): hands on to a real LifecycleRegistry (or any real Lifecycle it wraps).
package F2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class t_2(@JvmField val registry: Lifecycle) {

    /** LifecycleRegistry(owner). */
    constructor(owner: LifecycleOwner) : this(LifecycleRegistry(owner))

    /** getCurrentState. */
    val c: o_2
        get() = registry.currentState

    /** handleLifecycleEvent. */
    fun d(event: n_2) {
        mutable().handleLifecycleEvent(event.event)
    }

    /** setCurrentState. */
    fun g(state: o_2) {
        mutable().currentState = state
    }

    /** addObserver. */
    fun a(observer: LifecycleObserver) {
        registry.addObserver(observer)
    }

    private fun mutable(): LifecycleRegistry =
        registry as? LifecycleRegistry
            ?: throw IllegalStateException("Lifecycle $registry is not a LifecycleRegistry and cannot be moved")
}
