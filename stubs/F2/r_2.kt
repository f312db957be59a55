// Stand-in for androidx.lifecycle.LifecycleOwner (short name F2.r_2): a LifecycleOwner whose i() is getLifecycle; real owners are wrapped by of().
package F2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

interface r_2 : LifecycleOwner {

    /** getLifecycle, as the short-named Lifecycle stand-in. */
    fun i(): t_2 = t_2(lifecycle)

    companion object {
        /** The owner itself when it already is an r_2, else a view of the real owner. */
        @JvmStatic
        fun of(owner: LifecycleOwner): r_2 = owner as? r_2 ?: Wrapped(owner)
    }

    private class Wrapped(@JvmField val owner: LifecycleOwner) : r_2 {
        override val lifecycle: Lifecycle
            get() = owner.lifecycle

        override fun equals(other: Any?): Boolean =
            other === this || (other is Wrapped && other.owner === owner) || other === owner

        override fun hashCode(): Int = owner.hashCode()
    }
}
