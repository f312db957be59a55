package app

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.zxing.BarcodeFormat
import com.symetia.mobile.terminal.core.data.database.WalletDatabase
import java.time.Duration
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import wristband.balance.TokenLookup

/**
 * A sale: sign in, fill the cart from the venue's catalog, hand it to the NFC payment screen's order
 * summary, and cancel back to the charge screen.
 */
// A tall screen, so the catalog's list composes all its rows.
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class SaleTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun prepare() = ProgramStart.prepare()
    }

    @Test
    fun cashierSellsTwoProductsOneByItsVariant() {
        var (activity, nav) = ProgramStart.launchSignedIn("transactions_screen")

        // The navigation bar's charge button opens the charge screen, which lists the stand-in
        // catalog's products (a single-variant product with its name, Lager by its lowest price).
        ProgramStart.act(activity, "Charge", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the catalog") { "Cola x1" in ProgramStart.texts(activity) }
        assertTrue(ProgramStart.texts(activity).containsAll(listOf("From 2", "Fries x1")))

        // Cola has one variant: a tap puts it in the cart, in the variant's token, shown by name.
        ProgramStart.act(activity, "Cola x1", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the cart") { "1 item · 1 Drink token" in ProgramStart.texts(activity) }
        assertTrue("PAYING WITH: DRINK TOKEN" in ProgramStart.texts(activity))
        // Its stepper adds one more and takes it away again.
        ProgramStart.act(activity, "+", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "two colas") { "2 items · 2 Drink token" in ProgramStart.texts(activity) }
        ProgramStart.act(activity, "-", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "one cola") { "1 item · 1 Drink token" in ProgramStart.texts(activity) }
        // Another token would empty the cart: the program asks first, and Cancel keeps it.
        ProgramStart.act(activity, "PAYING WITH: DRINK TOKEN", SemanticsActions.OnClick) { it() }
        ProgramStart.act(activity, "Pesos", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the question") { "1 item in Drink token will be removed from the cart to pay with Pesos." in ProgramStart.texts(activity) }
        ProgramStart.act(activity, "Cancel", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the cart kept") { "Switch token?" !in ProgramStart.texts(activity) }
        assertTrue("1 item · 1 Drink token" in ProgramStart.texts(activity))

        // Lager has two sizes: its options sheet takes the large one, at 3, and keeps it while the
        // terminal is turned (the activity recreated).
        ProgramStart.act(activity, "From 2", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the options") { "0.5 l" in ProgramStart.texts(activity) }
        ProgramStart.act(activity, "0.5 l", SemanticsActions.OnClick) { it() }
        activity = ProgramStart.recreate()
        nav = ProgramStart.navController(activity)
        ProgramStart.act(activity, "Add 1", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the second line") { "2 items · 4 Drink token" in ProgramStart.texts(activity) }

        // Charge hands the cart to the NFC payment screen.
        ProgramStart.waitForVenueKey(activity)
        ProgramStart.act(activity, "Charge", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "transaction_nfc_scan_screen") { nav.currentDestination?.route == "transaction_nfc_scan_screen" }
        ProgramStart.waitFor(activity, "the order summary") { "1 × Cola" in ProgramStart.texts(activity) }
        ProgramStart.waitFor(activity, "the total in the token's name") { ProgramStart.texts(activity).containsAll(listOf("1 × Lager", "4 Drink token")) }

        // Cancel gives the payment up (the payment's reset empties the cart) and returns to the
        // charge screen.
        ProgramStart.act(activity, "cancel_order_button", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the charge screen") { nav.currentDestination?.route == "charge_screen" }
        ProgramStart.waitFor(activity, "the emptied cart") {
            "Cola x1" in ProgramStart.texts(activity) && ProgramStart.texts(activity).none { it.endsWith("Drink token") }
        }
    }

    @Test
    fun productIsFoundByItsNameAndItsBarcode() {
        val (activity, nav) = ProgramStart.launchSignedIn("transactions_screen")
        ProgramStart.tap(activity, "Charge")
        ProgramStart.waitFor(activity, "the catalog") { "Cola x1" in ProgramStart.texts(activity) }

        // The search field finds Cola by part of its name in another case, and only Cola; emptied, it
        // lists every product again.
        ProgramStart.act(activity, "charge_catalog_search_field", SemanticsActions.SetText) { it(AnnotatedString("cOL")) }
        ProgramStart.waitFor(activity, "Cola alone") { ProgramStart.texts(activity).let { "Cola x1" in it && "Fries x1" !in it } }
        ProgramStart.act(activity, "charge_catalog_search_field", SemanticsActions.SetText) { it(AnnotatedString("")) }
        ProgramStart.waitFor(activity, "the whole catalog") { "Fries x1" in ProgramStart.texts(activity) }

        // The charge screen's scan button opens the camera; Cola's EAN-13 code is held in front of it.
        ProgramStart.tap(activity, "Scan barcode")
        ProgramStart.waitFor(activity, "barcode_scanner_screen") { nav.currentDestination?.route == "barcode_scanner_screen" }
        ProgramStart.answerCameraRequest(activity, allow = true)
        ProgramStart.waitFor(activity, "the scan area's instruction") { "Point the camera at the code" in ProgramStart.texts(activity) }
        ProgramStart.showToCamera("5000112637922", BarcodeFormat.EAN_13)
        ProgramStart.waitFor(activity, "the cart") { "1 item · 1 Drink token" in ProgramStart.texts(activity) }
        assertEquals("charge_screen", nav.currentDestination?.route)

        // On a shorter screen, the list scrolled to the Soft drinks section (item 3, after the filter
        // bar and Beer's header and body) selects its category, Drinks, and shows its subcategories.
        RuntimeEnvironment.setQualifiers("h470dp")
        val short = ProgramStart.recreate()
        ProgramStart.act(short, "Soft drinks", SemanticsActions.ScrollToIndex) { it(3) }
        ProgramStart.waitFor(short, "Drinks' subcategories") { "Beer (1)" in ProgramStart.texts(short) }
        val drinks = ProgramStart.nodes(short).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Drinks (3)" } == true }
        assertEquals(true, generateSequence(drinks) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsProperties.Selected) })
    }

    @Test
    fun theChargeScreenLeftWhileItRefreshesTheVenueLeavesTheVenueDataStored() {
        val (activity, nav) = ProgramStart.launchSignedIn("transactions_screen")
        val venue = ProgramStart.graph().provider52.get() as TokenLookup
        fun storedTokens() = runBlocking { venue.lookup()?.tokens.orEmpty() }
        // The charge screen refreshes the venue: its new data replaces the stored data, which is
        // wiped first. The program is run a step at a time until the wipe, and the database is then
        // held, so that the screen is left before the new data is saved.
        val database = (ProgramStart.graph().provider3.get() as WalletDatabase).openHelper.writableDatabase
        val held = CountDownLatch(1)
        val release = CountDownLatch(1)
        ProgramStart.act(activity, "Charge", SemanticsActions.OnClick) { click ->
            click()
            val looper = shadowOf(Looper.getMainLooper())
            var steps = 0
            while (storedTokens().isNotEmpty() && steps++ < 5000) {
                if (looper.isIdle) looper.idleFor(Duration.ofMillis(1)) else looper.runOneTask()
            }
            assertTrue("the stored data wiped", storedTokens().isEmpty())
            thread { database.beginTransaction(); held.countDown(); release.await(); database.endTransaction() }
            held.await()
        }
        ProgramStart.tap(activity, "Close")
        ProgramStart.waitFor(activity, "the charge screen left") { nav.currentBackStack.value.none { it.destination.route == "charge_screen" } }
        release.countDown()
        ProgramStart.waitFor(activity, "the venue's tokens stored") { storedTokens().size == 3 }
    }
}
