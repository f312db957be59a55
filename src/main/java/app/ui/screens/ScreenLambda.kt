package app.ui.screens

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.compose.BarcodeScannerScreen
import app.dispatch2.QrScannerRoute
import app.preload.ui.AccountRoute
import app.preload.ui.AdvancedSettingsRoute
import app.preload.ui.ProfileRoute
import app.preload.ui.TeamListRoute
import app.sync.ui2.preparationScreen
import app.ui.mode.CatalogLayoutRoute
import app.ui2.ConfirmationScreen
import app.ui2.WalletActions

/**
 * The content of one navigation destination: [k] picks the screen, as NavGraphRoutes pairs each
 * route with its kind. NavGraphRoutes wraps it with `d_2(ScreenLambda(navController, k), true, key)`,
 * and the destination calls it with (AnimatedContentScope, NavBackStackEntry) and the real Composer.
 *
 * Screens that navigate get their callbacks here, as route strings of the graph; each screen gets its
 * view model itself (hiltViewModel() in its default argument, or inside the lowered ScanScreen).
 */
class ScreenLambda(private val navController: NavHostController, private val k: Int) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        // Back from a screen pushed on another pops it. On the first screen of the stack (e.g. the
        // setup screen on a fresh install) it is the system back, which leaves the activity.
        val onBack: () -> Unit = {
            if (navController.previousBackStackEntry != null) {
                navController.popBackStack()
            } else {
                backDispatcher?.onBackPressed()
            }
        }
        when (k) {
            // advanced_settings_screen
            0 -> AdvancedSettingsRoute(onNavigateBack = onBack)
            // catalog_layout_settings_screen
            2 -> CatalogLayoutRoute(onNavigateBack = onBack)
            // profile_screen: the signed-in user and the venue.
            3 -> AccountRoute(onNavigateBack = onBack)
            // bootstrap_setup (the start destination while the terminal has no credentials) and
            // bootstrap_qr_scan: terminal setup from the QR code. Once the credentials are stored the
            // operator signs in; the setup screens are dropped from the back stack.
            4, 14 -> QrScannerRoute(
                onCompleted = {
                    navController.navigate("login_screen") {
                        popUpTo(navController.graph.id) { inclusive = true }
                    }
                },
                onBackClick = onBack,
            )
            // team_screen
            5 -> TeamListRoute(onTeamClick = { navController.navigate("profile_screen") })
            // sync_screen: loads the venue data after sign-in, then opens the main screens.
            7 -> preparationScreen(
                onPreparationComplete = {
                    navController.navigate("transactions_screen") {
                        popUpTo(navController.graph.id) { inclusive = true }
                    }
                },
            )
            // barcode_scanner_screen
            9 -> BarcodeScannerScreen(navController as M2.x_2)
            // terminal_screen: the wallet actions, each opening its screen.
            15 -> WalletActions(
                onTopUpClick = { navController.navigate("topup_screen") },
                onRegisterClick = { navController.navigate("register_new_wristband") },
                onCheckBalanceClick = { navController.navigate("check_balance") },
                onSyncBalanceClick = { navController.navigate("preload_sync") },
            )
            // preload_sync
            16 -> ConfirmationScreen(onGoBack = onBack)
            // settings_screen
            20 -> ProfileRoute(
                onProfileClick = { navController.navigate("profile_screen") },
                onNavigateToCatalogLayout = { navController.navigate("catalog_layout_settings_screen") },
                onNavigateToAccount = { navController.navigate("profile_screen") },
                onNavigateToAdvancedSettings = { navController.navigate("advanced_settings_screen") },
            )
            // No screen composable for these routes is among the recovered sources, so they show
            // nothing: 1 wristband_repair, 6 login_screen, 10 transaction_nfc_scan_screen,
            // 11 transactions_screen, 12 venue_screen, 13 transaction_detail_screen/{transactionId}
            // (its id is entry.arguments?.getString("transactionId")), 17 topup_screen,
            // 18 register_new_wristband, 19 check_balance.
            else -> Unit
        }
    }
}
