package app.view

import android.view.View
import h3.e_2

object ViewOwnerLookup {

    // Walks up the view tree and returns the first owner stored in a view's tag.
    fun findOwner(view: View): e_2? {
        var current: View? = view
        while (current != null) {
            val owner = current.getTag(R.id.view_tree_owner) as? e_2
            if (owner != null) {
                return owner
            }
            // A parent that is not a View becomes null here, which ends the walk and returns null.
            current = M4.z0_2.b(current) as? View
        }
        return null
    }

}
