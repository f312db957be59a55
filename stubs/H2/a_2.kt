// Stand-in for FragmentActivity's saved-state provider (short name H2.a_2, kind 3, key "android:support:lifecycle"): a real SavedStateRegistry.SavedStateProvider.
package H2

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry
import com.symetia.mobile.terminal.MainActivity

class a_2(private val kind: Int, private val target: Any) : SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle {
        when (kind) {
            3 -> {
                // markFragmentsCreated, then the fragment lifecycle goes to ON_STOP before state is saved.
                val activity = target as MainActivity
                while (MainActivity.moveFragmentsToCreated((activity.fragmentController.a as z2.v_2).d)) {
                }
                activity.lifecycleRegistry.d(F2.n_2.ON_STOP)
                return Bundle()
            }
            else -> throw IllegalArgumentException("Unknown provider kind $kind")
        }
    }
}
