package app

import androidx.compose.ui.semantics.SemanticsActions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A sale: sign in, pick a product of the venue's catalog, and hand the cart to the NFC payment screen. */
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
    fun cashierSellsACatalogProduct() {
        val (activity, nav) = ProgramStart.launchSignedIn("transactions_screen")

        // The navigation bar's charge button opens the charge screen, which lists the stand-in
        // catalog's products.
        ProgramStart.act(activity, "Charge", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the catalog") { "Cola" in ProgramStart.texts(activity) }
        assertTrue(ProgramStart.texts(activity).containsAll(listOf("Lager", "Fries")))

        // Cola has one variant: a tap puts it in the cart, in the variant's token, priced 1.
        ProgramStart.act(activity, "Cola", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the cart line") { "Charge 1" in ProgramStart.texts(activity) }
        // The cart is in the variant's token, shown by its name.
        assertTrue(ProgramStart.texts(activity).contains("Token: Drink token"))
        assertTrue(ProgramStart.texts(activity).any { it.startsWith("1 item") })

        // Charge hands the cart to the NFC payment screen.
        ProgramStart.act(activity, "Charge 1", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "transaction_nfc_scan_screen") { nav.currentDestination?.route == "transaction_nfc_scan_screen" }
        ProgramStart.waitFor(activity, "the order summary") { "1 × Cola" in ProgramStart.texts(activity) }
        assertEquals("transaction_nfc_scan_screen", nav.currentDestination?.route)
    }
}
