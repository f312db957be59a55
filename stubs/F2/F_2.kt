// Stand-in for androidx.lifecycle.ProcessLifecycleOwner (short name F2.F_2): c is the process-wide owner, b its lifecycle (real ProcessLifecycleOwner.get()).
package F2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

class F_2 private constructor(private val owner: LifecycleOwner) : LifecycleOwner {

    /** The process lifecycle (its LifecycleRegistry). */
    @JvmField
    val b: t_2 = t_2(owner.lifecycle)

    override val lifecycle: Lifecycle
        get() = owner.lifecycle

    companion object {
        /** ProcessLifecycleOwner.get(). */
        @JvmField
        val c: F_2 = F_2(ProcessLifecycleOwner.get())
    }
}
