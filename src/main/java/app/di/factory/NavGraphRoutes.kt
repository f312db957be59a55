/*
 * Navigation handler whose kind picks the job. Kind 0 navigates to a route string using options
 * from DispatchFunction(24), kind 1 registers every screen route on a NavGraphBuilder, and any
 * other kind opens the detail screen for a transaction id. The routes registered in kind 1 are the
 * ones the other kinds navigate to, so renaming a route means changing both places. obj must be a
 * String for kind 0 and the default branch and a NavGraphBuilder for kind 1, or the cast throws
 * ClassCastException.
 */
package app.di.factory

import S0.d_2
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.ui.screens.ScreenLambda
import app.ui.style.DispatchFunction
import app.ui2.addComposableRoute

class NavGraphRoutes(val navController: NavHostController, val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(obj: Any?) {
        when (kind) {

            0 -> {
                // Unlike the default branch, this call applies navigation options.
                navController.navigate(obj as String, DispatchFunction(24) as NavOptionsBuilder.() -> Unit);
                return
            }

            1 -> {
                val builder: NavGraphBuilder = obj as NavGraphBuilder
                // Each route gets a ScreenLambda with the same controller and its own index, and
                // the indices 0 through 20 are each used once across these 21 routes.
                builder.addComposableRoute("bootstrap_setup", d_2(ScreenLambda(navController, 14), true, -1275319338))
                builder.addComposableRoute("bootstrap_qr_scan", d_2(ScreenLambda(navController, 4), true, 574534335))
                builder.addComposableRoute("login_screen", d_2(ScreenLambda(navController, 6), true, 89589086))
                builder.addComposableRoute("sync_screen", d_2(ScreenLambda(navController, 7), true, -395356163))
                builder.addComposableRoute("charge_screen", d_2(ScreenLambda(navController, 8), true, -880301412))
                builder.addComposableRoute("barcode_scanner_screen", d_2(ScreenLambda(navController, 9), true, -1365246661))
                builder.addComposableRoute("transaction_nfc_scan_screen", d_2(ScreenLambda(navController, 10), true, -1850191910))
                builder.addComposableRoute("transactions_screen", d_2(ScreenLambda(navController, 11), true, 1959830137))
                builder.addComposableRoute("venue_screen", d_2(ScreenLambda(navController, 12), true, 1474884888))
                // The {transactionId} placeholder is the argument that the default branch below
                // fills in.
                builder.addComposableRoute("transaction_detail_screen/{transactionId}", d_2(ScreenLambda(navController, 13), true, 989939639))
                builder.addComposableRoute("terminal_screen", d_2(ScreenLambda(navController, 15), true, -1838664885))
                builder.addComposableRoute("preload_sync", d_2(ScreenLambda(navController, 16), true, 1971357162))
                builder.addComposableRoute("topup_screen", d_2(ScreenLambda(navController, 17), true, 1486411913))
                builder.addComposableRoute("register_new_wristband", d_2(ScreenLambda(navController, 18), true, 1001466664))
                builder.addComposableRoute("check_balance", d_2(ScreenLambda(navController, 19), true, 516521415))
                builder.addComposableRoute("settings_screen", d_2(ScreenLambda(navController, 20), true, 31576166))
                builder.addComposableRoute("advanced_settings_screen", d_2(ScreenLambda(navController, 0), true, -453369083))
                builder.addComposableRoute("wristband_repair", d_2(ScreenLambda(navController, 1), true, -938314332))
                builder.addComposableRoute("catalog_layout_settings_screen", d_2(ScreenLambda(navController, 2), true, -1423259581))
                builder.addComposableRoute("profile_screen", d_2(ScreenLambda(navController, 3), true, -1908204830))
                builder.addComposableRoute("team_screen", d_2(ScreenLambda(navController, 5), true, 307901580))
                return
            }

            else -> {
                // Example: obj "42" gives transaction_detail_screen/42, which matches the
                // placeholder route and passes 42 as transactionId.
                navController.navigate("transaction_detail_screen/" + (obj as String));
                return
            }
        }
    }
}
