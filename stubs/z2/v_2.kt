// Stand-in for androidx.fragment.app.FragmentActivity.HostCallbacks (short name z2.v_2): the host of the real FragmentActivity's own fragments; d is its FragmentManager (z2.I_2).
package z2

import androidx.fragment.app.FragmentActivity

class v_2(@JvmField val activity: FragmentActivity) {

    /** The host's FragmentManager; bound when the FragmentController (w.a_2) is created over this host. */
    lateinit var d: I_2
}
