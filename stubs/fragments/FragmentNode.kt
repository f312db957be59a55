// Stand-in for androidx.fragment.app.Fragment (invented name fragments.FragmentNode): plain stand-in for the fragment's link to its manager.
package fragments

/** A fragment, attached to a manager while it is added. */
open class FragmentNode {
    /** The manager the fragment is added to, or null while it is not attached. */
    @JvmField
    var fragmentManager: FragmentRef? = null

    /** Like Fragment.getParentFragmentManager: the manager, or an error while not attached. */
    fun parentManager(): FragmentRef =
        fragmentManager ?: throw IllegalStateException("Fragment $this not associated with a fragment manager.")
}
