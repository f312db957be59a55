// Stand-in for androidx.fragment.app.FragmentManager (invented name fragments.FragmentRef): plain stand-in, its host, parent and lifecycle dispatcher are package-private in the real class.
package fragments

import app.dispatch.DispatchHolder

/**
 * A fragment manager: its [host], the [parent] fragment it belongs to (null for the activity's
 * own manager), and the dispatcher that tells registered lifecycle callbacks about its fragments.
 */
open class FragmentRef(@JvmField val host: FragmentHost, @JvmField val parent: FragmentNode?) {
    /** Made once per manager, as FragmentManager does. */
    @JvmField
    val lifecycleDispatcher: DispatchHolder = DispatchHolder(this)
}
