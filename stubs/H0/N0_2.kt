// The Scaffold bottom-bar lambda MainActivity passes (short name H0.N0_2; an app lambda class R8 placed in material3's package): the project's RoleNavigationBar on the four main routes.
package H0

import K0.c0_2
import K0.s_2
import M2.x_2
import app.ui.components2.RoleNavigationBar
import auth.UserRoleValue

/**
 * `N0_2(isMainRoute, route, navController, state)`: the bottom bar slot of the app scaffold. It is
 * shown only on the four main routes (transactions, venue, terminal, settings): the project's
 * RoleNavigationBar for the signed-in user's role (`state` holds the session user's role, set by the
 * activity's SessionCollector), with the current route selected. Picking a main route pops up to the
 * transactions screen, the first of the main screens (the sign-in and the signed-in start leave it at
 * the bottom of the back stack), and opens the route there, single top; the center action button
 * opens the charge screen on top of them.
 */
class N0_2(
    private val isMainRoute: Boolean,
    private val route: String?,
    private val navController: x_2,
    private val state: c0_2,
) : Ha.e_2 {

    override fun invoke(composer: Any?, changed: Any?): Any? {
        if (!isMainRoute) return Unit
        val role = state.value as UserRoleValue?
        s_2.call(composer) {
            RoleNavigationBar(currentRoute = route, role = role, onNavigate = ::navigate)
        }
        return Unit
    }

    private fun navigate(target: String) {
        if (target == route) return
        if (target == "charge_screen") {
            navController.navigate(target)
            return
        }
        navController.navigate(target) {
            popUpTo("transactions_screen")
            launchSingleTop = true
        }
    }

    override fun equals(other: Any?): Boolean = other is N0_2 && other.isMainRoute == isMainRoute &&
        other.route == route && other.navController === navController && other.state == state

    override fun hashCode(): Int = ((isMainRoute.hashCode() * 31 + (route?.hashCode() ?: 0)) * 31 + navController.hashCode())
}
