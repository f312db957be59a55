package app

import androidx.compose.ui.semantics.SemanticsActions
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A free amount: typed on the charge screen's keypad (nothing or zero is not offered for a charge,
 * an amount without a token is refused until one is chosen) and handed to the NFC payment screen, whose
 * order it is, up to the wristband prompt.
 */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class FreeAmountTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun prepare() = ProgramStart.prepare()
    }

    @Test
    fun cashierChargesATypedAmount() {
        val (activity, nav) = ProgramStart.launchSignedIn("transactions_screen")
        ProgramStart.act(activity, "Charge", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the catalog") { "Cola x1" in ProgramStart.texts(activity) }

        // The free amount: nothing typed, or a zero, offers no charge.
        ProgramStart.act(activity, "Free amount", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the keypad") { "Add products or type an amount" in ProgramStart.texts(activity) }
        ProgramStart.act(activity, "0", SemanticsActions.OnClick) { it() }
        assertTrue("Add products or type an amount" in ProgramStart.texts(activity))
        assertTrue(ProgramStart.texts(activity).none { it.startsWith("Charge") || it == "Choose a token" })

        // 15 without a token is refused until one is chosen.
        ProgramStart.act(activity, "1", SemanticsActions.OnClick) { it() }
        ProgramStart.act(activity, "5", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the token warning") { "Choose a token first" in ProgramStart.texts(activity) }
        assertTrue("Choose a token" in ProgramStart.texts(activity))

        // The token chip opens the venue's tokens; pesos are taken for the amount.
        ProgramStart.act(activity, "Choose token", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the tokens") { "Pesos" in ProgramStart.texts(activity) }
        ProgramStart.act(activity, "Pesos", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the charge") { "Charge 15" in ProgramStart.texts(activity) }
        assertTrue("Ready to charge in ARS" in ProgramStart.texts(activity))
        // The catalog's checkout bar shows the same charge.
        ProgramStart.act(activity, "Catalog", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the checkout bar") { "1 item · 15 Pesos" in ProgramStart.texts(activity) }
        ProgramStart.act(activity, "Free amount", SemanticsActions.OnClick) { it() }

        // Charge goes on to the NFC payment screen once the venue key is loaded (it is read in the
        // background when the program first needs it).
        ProgramStart.waitForVenueKey(activity)
        ProgramStart.act(activity, "Charge 15", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "transaction_nfc_scan_screen") { nav.currentDestination?.route == "transaction_nfc_scan_screen" }
        // The order is the typed amount, one line, and its confirmation asks for the wristband.
        ProgramStart.waitFor(activity, "the order summary") { ProgramStart.texts(activity).containsAll(listOf("1 × Charge", "15 Pesos")) }
        // The device's Back keeps the amount in the cart: 20 more make one line of 35.
        activity.onBackPressedDispatcher.onBackPressed()
        ProgramStart.settle()
        ProgramStart.act(activity, "2", SemanticsActions.OnClick) { it() }
        ProgramStart.act(activity, "0", SemanticsActions.OnClick) { it() }
        ProgramStart.act(activity, "Charge 35", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the order summary") { ProgramStart.texts(activity).containsAll(listOf("1 × Charge", "35 Pesos")) }
        ProgramStart.act(activity, "Confirm", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the wristband prompt") { "Tap wristband" in ProgramStart.texts(activity) }
    }
}
