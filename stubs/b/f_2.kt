// Stand-in for FragmentActivity's context-available listener (short name b.f_2, kind 1 = mFragments.attachHost(null)): a d.a_2 (OnContextAvailableListener).
package b

import com.symetia.mobile.terminal.MainActivity

class f_2(private val target: Any, private val kind: Int) : d.a_2 {
    override fun a(context: j_2) {
        when (kind) {
            // Attach the FragmentManager to its host once the activity has a context (after savedState restore).
            1 -> (target as MainActivity).fragmentController.attachHost(null)
            else -> throw IllegalArgumentException("Unknown listener kind $kind")
        }
    }
}
