// Stand-in for androidx.navigation.NavHostController (short name M2.x_2): extends the real class, so real NavHost and navigation APIs take it; adds the short-named members lowered code reads.
package M2

import android.content.Context
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * `x_2(context)` is navigation-compose's createNavController(context): a NavHostController with a
 * ComposeNavigator and a DialogNavigator registered (what rememberNavController builds).
 */
class x_2(context: Context) : NavHostController(context) {

    /** The controller's state as lowered code reads it: `b.z` (entry flow) and `b.f` (back stack). */
    @JvmField
    val b = Impl()

    inner class Impl {
        /**
         * The current back stack entry (a M2.d_2, null before the graph is set) as a StateFlow, updated
         * where NavController updates its currentBackStackEntryFlow (after destination listeners run).
         */
        @JvmField
        val z: MutableStateFlow<Any?> = MutableStateFlow(null)

        /** The back stack; `f.n()` is its last entry (the current one). */
        @JvmField
        val f = BackQueue()
    }

    inner class BackQueue {
        /** lastOrNull(): the current back stack entry, or null. */
        fun n(): d_2? = currentBackStackEntry?.let { d_2(it) }
    }

    /** popBackStack(): back to the previous destination. */
    fun e(): Boolean = popBackStack()

    /** navigate(route, builder): [builder] configures the NavOptions (a (NavOptionsBuilder) -> Unit). */
    @Suppress("UNCHECKED_CAST")
    fun b(route: String, builder: Any) {
        navigate(route) { (builder as (androidx.navigation.NavOptionsBuilder) -> Any?).invoke(this) }
    }

    init {
        navigatorProvider.addNavigator(ComposeNavigator())
        navigatorProvider.addNavigator(DialogNavigator())
        // NavController emits to its entry flow right after it tells destination listeners.
        addOnDestinationChangedListener { controller, _, _ ->
            val entry = controller.currentBackStackEntry
            b.z.value = entry?.let { d_2(it) }
        }
    }

    companion object {
        /** navigate(route) with no options. */
        @JvmStatic
        fun c(controller: NavController?, route: String) {
            controller!!.navigate(route)
        }
    }
}
