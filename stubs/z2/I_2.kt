// Stand-in for androidx.fragment.app.FragmentManager (short name z2.I_2): wraps the real FragmentManager, whose state changes the real FragmentActivity dispatches.
package z2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentController
import androidx.fragment.app.FragmentManager
import java.io.FileDescriptor
import java.io.PrintWriter

class I_2(private val controller: FragmentController?, @JvmField val manager: FragmentManager) {

    /** mStateSaved as last written by the caller (the real flag is reset by each dispatch). */
    @JvmField
    var H: Boolean = manager.isStateSaved

    /** mStopped as last written by the caller. */
    @JvmField
    var I: Boolean = false

    /** mNonConfig (FragmentManagerViewModel): g = its isStateSaved flag as last written by the caller. */
    @JvmField
    val O: NonConfig = NonConfig()

    /** mFragmentStore: v() lists the added fragments. */
    @JvmField
    val c: Store = Store(manager)

    /** The layout inflater factory (FragmentLayoutInflaterFactory) that builds <fragment>/FragmentContainerView tags. */
    @JvmField
    val f: LayoutInflater.Factory2 = object : LayoutInflater.Factory2 {
        override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? =
            requireController().onCreateView(parent, name, context, attrs)

        override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
            onCreateView(null, name, context, attrs)
    }

    /**
     * dispatchStateChange(nextState) as MainActivity's merged copy of FragmentActivity calls it:
     * the real FragmentActivity (b.j_2) has dispatched the same state to this manager in the super
     * call just before, so only the flags are read back.
     */
    @Suppress("UNUSED_PARAMETER")
    fun u(nextState: Int) {
        H = manager.isStateSaved
        O.g = manager.isStateSaved
    }

    /** execPendingActions(allowStateLoss); the controller always runs them allowing state loss. */
    fun A(allowStateLoss: Boolean): Boolean = requireController().execPendingActions()

    /** dispatchDestroy: the real FragmentActivity's onDestroy (the super call just before) has dispatched it. */
    fun l() {
    }

    /** dispatchContextItemSelected(item): false when no item is given or no fragment handles it. */
    fun j(item: MenuItem? = null): Boolean =
        if (item == null) false else requireController().dispatchContextItemSelected(item)

    /** dump. */
    fun w(prefix: String, fd: FileDescriptor?, writer: PrintWriter, args: Array<String>?) {
        manager.dump(prefix, fd, writer, args)
    }

    /** findFragmentByTag. */
    fun D(tag: String?): Fragment? = manager.findFragmentByTag(tag)

    private fun requireController(): FragmentController =
        controller ?: throw IllegalStateException("FragmentManager $manager has no FragmentController (child manager)")

    /** FragmentManagerViewModel's state-saved flag. */
    class NonConfig {
        @JvmField
        var g: Boolean = false
    }

    /** FragmentStore: the added fragments. */
    class Store(private val manager: FragmentManager) {
        fun v(): List<t_2?> = manager.fragments.map { if (it == null) null else t_2(it) }
    }
}
