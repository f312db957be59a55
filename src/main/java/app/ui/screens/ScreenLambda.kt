package app.ui.screens

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.balance2.CheckBalanceRoute
import app.compose.BarcodeScannerScreen
import app.di.factory.NavGraphRoutes
import app.dispatch2.QrScannerRoute
import app.dispatch2.ScreenSectionContent
import app.payment.PaymentRoute
import app.preload.ui.VenueRoute
import app.preload.ui.AccountRoute
import app.preload.ui.AdvancedSettingsRoute
import app.preload.ui.ProfileRoute
import app.preload.ui.TeamListRoute
import app.registration2.RegisterWristbandRoute
import app.screen.TransactionDetailRoute
import app.screen.TransactionsRoute
import app.topup.TopUpRoute
import app.ui.mode.CatalogLayoutRoute
import app.ui2.ConfirmationScreen
import app.ui2.ScanScreen
import app.ui2.WalletActions
import app.wristband.repair.WristbandRepairRoute
import biometric.login.LoginRoute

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
            // wristband_repair
            1 -> WristbandRepairRoute(onNavigateBack = onBack)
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
            // login_screen: the operator signs in, then the venue data loads.
            6 -> LoginRoute(
                onLoggedIn = {
                    navController.navigate("sync_screen") {
                        popUpTo(navController.graph.id) { inclusive = true }
                    }
                },
            )
            // sync_screen: loads the venue data after sign-in, then opens the main screens (the first
            // commit's ScreenSectionContent of the sync screen, kind 1).
            7 -> ScreenSectionContent(1, Ha.a_2.of {
                navController.navigate("transactions_screen") {
                    popUpTo(navController.graph.id) { inclusive = true }
                }
            })(K0.s_2.of(currentComposer), 0)
            // charge_screen: products or a free amount, charged on the NFC payment screen (the
            // lowered screen gets its view model itself).
            8 -> ScanScreen(navController as M2.x_2, null, K0.s_2.of(currentComposer), 0)
            // barcode_scanner_screen
            9 -> BarcodeScannerScreen(navController as M2.x_2)
            // transaction_nfc_scan_screen: cancel and done return to the charge screen.
            10 -> PaymentRoute(navController as M2.x_2)
            // transactions_screen: a transaction opens its detail.
            11 -> TransactionsRoute(onTransactionClick = { id -> NavGraphRoutes(navController, 2)(id) })
            // venue_screen
            12 -> VenueRoute()
            // transaction_detail_screen/{transactionId}
            13 -> TransactionDetailRoute(
                transactionId = entry.arguments?.getString("transactionId").orEmpty(),
                onNavigateBack = onBack,
            )
            // terminal_screen: the wallet actions, each opening its screen.
            15 -> WalletActions(
                onTopUpClick = { navController.navigate("topup_screen") },
                onRegisterClick = { navController.navigate("register_new_wristband") },
                onCheckBalanceClick = { navController.navigate("check_balance") },
                onSyncBalanceClick = { navController.navigate("preload_sync") },
            )
            // preload_sync
            16 -> ConfirmationScreen(onGoBack = onBack)
            // topup_screen; a blocked wristband's balance is one tap away.
            17 -> TopUpRoute(onNavigateBack = onBack, onCheckBalance = { navController.navigate("check_balance") })
            // register_new_wristband
            18 -> RegisterWristbandRoute(onNavigateBack = onBack, onDone = onBack)
            // check_balance
            19 -> CheckBalanceRoute(onNavigateBack = onBack)
            // settings_screen
            20 -> ProfileRoute(
                onProfileClick = { navController.navigate("profile_screen") },
                onNavigateToCatalogLayout = { navController.navigate("catalog_layout_settings_screen") },
                onNavigateToAccount = { navController.navigate("profile_screen") },
                onNavigateToAdvancedSettings = { navController.navigate("advanced_settings_screen") },
                onNavigateToTeam = { navController.navigate("team_screen") },
                onNavigateToWristbandRepair = { navController.navigate("wristband_repair") },
            )
            else -> Unit
        }
    }
}
