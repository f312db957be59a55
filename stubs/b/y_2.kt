// Stand-in for androidx.activity.OnBackPressedDispatcher (short name b.y_2; identity inferred from the package and the bound no-arg call e()): wraps the real dispatcher; e() = onBackPressed().
package b

import androidx.activity.OnBackPressedDispatcher

class y_2(@JvmField val dispatcher: OnBackPressedDispatcher) {
    /** onBackPressed. */
    fun e() {
        dispatcher.onBackPressed()
    }
}
