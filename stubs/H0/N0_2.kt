// Stand-in for the Scaffold bottom-bar lambda MainActivity passes (short name H0.N0_2; an app lambda class R8 placed in material3's package): shows a material3 NavigationBar for the four main routes.
package H0

import K0.c0_2
import K0.s_2
import M2.x_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * `N0_2(isMainRoute, route, navController, state)`: the bottom bar slot of the app scaffold. It is
 * shown only on the four main routes (transactions, venue, terminal, settings); the current route is
 * selected, and picking an item navigates there the way bottom navigation does (pop up to the graph's
 * start keeping its state, single top, restore state). `state` is the activity's screen state holder
 * (set by its StateEffect); the bar itself does not need it.
 */
class N0_2(
    private val isMainRoute: Boolean,
    private val route: String?,
    private val navController: x_2,
    @Suppress("unused") private val state: c0_2,
) : Ha.e_2 {

    private class Item(val route: String, val label: String, val icon: ImageVector)

    override fun invoke(composer: Any?, changed: Any?): Any? {
        if (!isMainRoute) return Unit
        val items = listOf(
            Item("transactions_screen", "Transactions", Icons.Filled.List),
            Item("venue_screen", "Venue", Icons.Filled.Place),
            Item("terminal_screen", "Terminal", Icons.Filled.Home),
            Item("settings_screen", "Settings", Icons.Filled.Settings),
        )
        s_2.call(composer) {
            NavigationBar {
                for (item in items) {
                    NavigationBarItem(
                        selected = route == item.route,
                        onClick = { navigate(item.route) },
                        icon = { Icon(item.icon, contentDescription = item.label) },
                        label = { Text(item.label) },
                    )
                }
            }
        }
        return Unit
    }

    private fun navigate(target: String) {
        if (target == route) return
        navController.navigate(target) {
            popUpTo(navController.graph.startDestinationId) { saveState = true }
            launchSingleTop = true
            restoreState = true
        }
    }

    override fun equals(other: Any?): Boolean = other is N0_2 && other.isMainRoute == isMainRoute &&
        other.route == route && other.navController === navController && other.state == state

    override fun hashCode(): Int = ((isMainRoute.hashCode() * 31 + (route?.hashCode() ?: 0)) * 31 + navController.hashCode())
}
