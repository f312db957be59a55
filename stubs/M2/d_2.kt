// Stand-in for androidx.navigation.NavBackStackEntry (short name M2.d_2): wraps the real (final) entry and hands on to it.
package M2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

class d_2(@JvmField val real: NavBackStackEntry) {
    /** destination. */
    val b: s_2 get() = s_2(real.destination)

    /** savedStateHandle, as the lazy lowered code reads: j.getValue() is the entry's real SavedStateHandle (as a F2.O_2). */
    @JvmField
    val j = SavedStateHandleRef()

    inner class SavedStateHandleRef {
        private val handle by lazy { F2.O_2(real.savedStateHandle) }

        @JvmName("getValueCall")
        fun getValue(): F2.O_2 = handle
    }

    /** The entry's state as lowered code reads it (navigation's NavBackStackEntryImpl). */
    @JvmField
    val h = Impl()

    inner class Impl {
        /** The entry itself, as the ViewModelStoreOwner its view models live in. */
        val a: NavBackStackEntry get() = real

        /** savedStateRegistryAttached (private in the real entry): true once it is on the back stack. */
        val i: Boolean get() = reflect.Members.get(real, "savedStateRegistryAttached") as Boolean

        /** The entry's lifecycle: c = its current state. */
        val j: LifecycleView get() = LifecycleView(real.lifecycle)

        /**
         * The factory for the entry's SavedStateViewModel (P2.b_2): it hands out the real entry's
         * SavedStateHandle.
         */
        val m: Lazy<ViewModelProvider.Factory> = lazy {
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = P2.b_2(real.savedStateHandle) as T

                override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = create(modelClass)
            }
        }
    }

    class LifecycleView(private val lifecycle: Lifecycle) {
        /** currentState. */
        val c: Lifecycle.State get() = lifecycle.currentState
    }

    override fun equals(other: Any?): Boolean = other is d_2 && other.real == real
    override fun hashCode(): Int = real.hashCode()
    override fun toString(): String = real.toString()
}
