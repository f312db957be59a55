// Stand-in for androidx.savedstate.ViewTreeSavedStateRegistryOwner (short name w5.u0_2): a(view) = the real get(view).
package w5

import android.view.View
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner

object u0_2 {
    @JvmStatic
    fun a(view: View): SavedStateRegistryOwner? = view.findViewTreeSavedStateRegistryOwner()
}
