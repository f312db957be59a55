// Stand-in for androidx.navigation.NavController (short name P2.f_2): wraps the real controller; a(...) = addEntryToBackStack (private in the real class, called by reflection).
package P2

import android.os.Bundle
import androidx.navigation.NavController

class f_2(@JvmField val real: NavController) {
    /**
     * addEntryToBackStack(node, finalArgs, backStackEntry, restoredEntries): puts the entry (and any
     * restored parents) on the real back stack and updates the back stack state.
     */
    fun a(node: M2.s_2, finalArgs: Bundle?, backStackEntry: M2.d_2, restoredEntries: List<M2.d_2>) {
        reflect.Members.call(real, "addEntryToBackStack", node.real, finalArgs, backStackEntry.real, restoredEntries.map { it.real })
    }
}
