// Stand-in for androidx.fragment.app.Fragment (short name z2.t_2): a view of a real Fragment (x = its host, g() = childFragmentManager, h0 = its LifecycleRegistry).
package z2

import androidx.fragment.app.Fragment

class t_2(@JvmField val fragment: Fragment) {

    /** mHost: null until the fragment is attached; e = the host object (getHost()). */
    @JvmField
    val x: Host? = if (fragment.host != null) Host(fragment.host) else null

    /** mLifecycleRegistry. */
    @JvmField
    val h0: F2.t_2 = F2.t_2(fragment.lifecycle)

    /** getChildFragmentManager. */
    fun g(): I_2 = I_2(null, fragment.childFragmentManager)

    /** The fragment's host callbacks; e = onGetHost(). */
    class Host(@JvmField val e: Any?)
}
