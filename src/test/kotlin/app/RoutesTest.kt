package app

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Every route of the nav graph (NavGraphRoutes), opened through the program's own nav controller,
 * shows its screen: each route with a text of its own that the screen renders.
 */
@RunWith(RobolectricTestRunner::class)
class RoutesTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun prepare() = ProgramStart.prepare()
    }

    private val routes = linkedMapOf(
        "bootstrap_setup" to "Scan QR code",
        "bootstrap_qr_scan" to "Scan QR code",
        "login_screen" to "Sign in with your staff account",
        "sync_screen" to "Preparing the terminal",
        "charge_screen" to "No products available",
        "barcode_scanner_screen" to "Camera preview is off",
        "transaction_nfc_scan_screen" to "No products in the cart",
        "transactions_screen" to "No transactions yet",
        "venue_screen" to "Venue",
        "transaction_detail_screen/abc" to "Transaction not found",
        "terminal_screen" to "Register wristband",
        "preload_sync" to "Preload",
        "topup_screen" to "Top up",
        "register_new_wristband" to "Phone (optional)",
        "check_balance" to "See the tokens on a wristband",
        "settings_screen" to "Log out",
        "advanced_settings_screen" to "Enrollment",
        "wristband_repair" to "Repair wristband",
        "catalog_layout_settings_screen" to "Catalog Page Layout",
        "profile_screen" to "Account",
        "team_screen" to "No active staff",
    )

    @Test
    fun everyRouteShowsItsScreen() {
        val activity = ProgramStart.launch().get()
        val navController = ProgramStart.navController(activity)
        for ((route, text) in routes) {
            navController.navigate(route)
            ProgramStart.settle()
            val texts = ProgramStart.texts(activity)
            println("$route: $texts")
            assertTrue("$route does not show \"$text\": $texts", texts.contains(text))
        }
    }

    /** The main tabs, by the bottom bar: the venue the terminal is set up for, and the wallet actions. */
    @Test
    fun venueAndTerminalTabs() {
        val (activity, nav) = ProgramStart.launchSignedIn("transactions_screen")
        ProgramStart.tap(activity, "Venue")
        ProgramStart.waitFor(activity, "the venue") { "Harbour Stage" in ProgramStart.texts(activity) }
        ProgramStart.tap(activity, "Terminal")
        ProgramStart.waitFor(activity, "the wallet actions") { nav.currentDestination?.route == "terminal_screen" }
        assertTrue("${ProgramStart.texts(activity)}", ProgramStart.texts(activity).containsAll(listOf("Top up", "Register wristband", "Check balance")))
        // Tabs don't pile up: Back from the terminal tab returns to the list.
        activity.onBackPressedDispatcher.onBackPressed()
        ProgramStart.waitFor(activity, "the list") { nav.currentDestination?.route == "transactions_screen" }
        // Turned (the activity recreated) on the terminal tab, the bar still opens the list.
        ProgramStart.tap(activity, "Terminal")
        ProgramStart.waitFor(activity, "the terminal tab") { nav.currentDestination?.route == "terminal_screen" }
        val turned = ProgramStart.recreate()
        ProgramStart.tap(turned, "Transactions")
        ProgramStart.waitFor(turned, "the list") { ProgramStart.navController(turned).currentDestination?.route == "transactions_screen" }
    }
}
