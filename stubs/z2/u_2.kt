// Stand-in for FragmentActivity's configuration-changed (kind 0) and new-intent (kind 1) listeners (short name z2.u_2): androidx.core.util.Consumer calling FragmentController.noteStateNotSaved.
package z2

import androidx.core.util.Consumer
import com.symetia.mobile.terminal.MainActivity

class u_2(private val activity: MainActivity, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            // The first configuration-changed / new-intent listener marks the FragmentManager's state as not saved.
            0, 1 -> activity.fragmentController.k()
            else -> throw IllegalArgumentException("Unknown listener kind $kind")
        }
    }
}
