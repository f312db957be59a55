// Stand-in for androidx.fragment.app.FragmentController (short name w.a_2; MainActivity's merged copy of FragmentActivity's mFragments): hands on to the real FragmentActivity's own controller, so the activity has one.
package w

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentController

class a_2(host: z2.v_2) {

    /** mHost: the host callbacks. */
    @JvmField
    val a: z2.v_2 = host

    /** The real controller: FragmentActivity's mFragments (b.j_2 is the real FragmentActivity). */
    @JvmField
    val controller: FragmentController = FragmentActivity::class.java.getDeclaredField("mFragments")
        .apply { isAccessible = true }.get(host.activity) as FragmentController

    init {
        host.d = z2.I_2(controller, host.activity.supportFragmentManager)
    }

    /** noteStateNotSaved. */
    fun k() {
        controller.noteStateNotSaved()
    }

    /**
     * attachHost(parent): the real FragmentActivity attaches its controller once a context is
     * available, in its own listener (registered before the merged copy's); it is attached once.
     */
    @Suppress("UNUSED_PARAMETER")
    fun attachHost(parent: Fragment?) {
    }
}
