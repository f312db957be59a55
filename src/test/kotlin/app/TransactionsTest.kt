package app

import app.transaction.sync2.TransactionSyncer
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import transactions.Transaction
import transactions.TransactionType

/**
 * The transactions tab lists what the terminal recorded (a payment, stored the way the payment
 * screen stores it), the type, date and status filters narrow the list, and a transaction opens its detail.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun prepare() = ProgramStart.prepare()
    }

    @Test
    fun listFilterAndDetail() {
        val (activity, _) = ProgramStart.launchSignedIn("transactions_screen")
        runBlocking {
            (ProgramStart.graph().provider1.get() as TransactionSyncer).saveTransaction(
                Transaction(
                    TransactionType.PAYMENT, "emp-1", "Casey Cashier", "CASHIER", "tenant-1", "04a1b2c3d4e5f6",
                    "cust-7", "Ada Lovelace", "ada@example.com", 1, "ARS", "Peso", 250, BigDecimal("2500"),
                    BigDecimal.TEN, 1000, 750, null, "device-1", "venue-1", "1.0", null, null, null, null, null,
                ),
            )
        }
        ProgramStart.waitFor(activity, "the payment in the list") { "Ada Lovelace" in ProgramStart.texts(activity) }

        // Only top-ups: the payment leaves the list.
        ProgramStart.act(activity, "All types", androidx.compose.ui.semantics.SemanticsActions.OnClick) { it() }
        ProgramStart.act(activity, "Top-up", androidx.compose.ui.semantics.SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the filtered list") { "Ada Lovelace" !in ProgramStart.texts(activity) }
        // The chip's own clear button brings all types back.
        ProgramStart.act(activity, "All types", androidx.compose.ui.semantics.SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the payment again") { "Ada Lovelace" in ProgramStart.texts(activity) }

        // Only yesterday's: today's payment leaves the list; only today's brings it back, all dates keep it.
        ProgramStart.act(activity, "All dates", androidx.compose.ui.semantics.SemanticsActions.OnClick) { it() }
        ProgramStart.act(activity, "Yesterday", androidx.compose.ui.semantics.SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "yesterday's list") { "Ada Lovelace" !in ProgramStart.texts(activity) }
        ProgramStart.act(activity, "Yesterday", androidx.compose.ui.semantics.SemanticsActions.OnClick) { it() }
        ProgramStart.act(activity, "Today", androidx.compose.ui.semantics.SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "today's list") { "Ada Lovelace" in ProgramStart.texts(activity) }
        ProgramStart.act(activity, "All dates", androidx.compose.ui.semantics.SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the payment back") { "Ada Lovelace" in ProgramStart.texts(activity) }

        // Only synced ones: the pending payment leaves the list; all statuses bring it back.
        ProgramStart.act(activity, "All statuses", androidx.compose.ui.semantics.SemanticsActions.OnClick) { it() }
        ProgramStart.act(activity, "Synced", androidx.compose.ui.semantics.SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the synced list") { "Ada Lovelace" !in ProgramStart.texts(activity) }
        ProgramStart.act(activity, "All statuses", androidx.compose.ui.semantics.SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the payment once more") { "Ada Lovelace" in ProgramStart.texts(activity) }

        ProgramStart.act(activity, "Ada Lovelace", androidx.compose.ui.semantics.SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the detail") { "NFC ID" in ProgramStart.texts(activity) }
        val texts = ProgramStart.texts(activity)
        assertTrue("$texts", texts.containsAll(listOf("04A1B2C3D4E5F6", "750 tk", "ada@example.com")))
    }
}
