package app

import androidx.compose.ui.semantics.SemanticsActions
import com.symetia.mobile.terminal.MainActivity
import devicenfc.Wristband
import java.util.UUID
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import transactions.SyncStatus
import transactions.TransactionType

/**
 * The sync of the terminal's signed transactions to the venue's server, run by the program's
 * WorkManager work (the device's WorkManager is work-testing's, see DeviceWorkManager) and by
 * "Sync now". The transactions are the program's own: payments taken at the reader with a
 * wristband that the program registered and topped up.
 */
// A tall screen, so the lists compose all their rows.
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class SyncTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun prepare() = ProgramStart.prepare()
    }

    /** A customer's wristband, registered while the server is up. */
    private fun customerBand(activity: MainActivity): Wristband =
        Wristband().also { ProgramStart.register(activity, it, "Sam Sync", "sam@example.com") }

    /** Pays Water and a hot dog with [band] at the reader; returns the id of the payment the terminal stored. */
    private fun pay(activity: MainActivity, band: Wristband): String {
        ProgramStart.sellWaterAndHotDog(activity)
        TagShadows.tap(activity, band)
        ProgramStart.waitFor(activity, "the receipt") { "Payment successful" in ProgramStart.texts(activity) }
        // Done returns to the charge screen, Close to the tabs.
        ProgramStart.tap(activity, "Done")
        ProgramStart.tap(activity, "Close")
        val uid = TagShadows.hex(band.uid)
        return ProgramStart.storedTransactions()
            .filter { it.type == TransactionType.PAYMENT && it.nfcId == uid }.maxBy { it.timestamp.toInstant() }.id
    }

    private fun count(activity: MainActivity, text: String) = ProgramStart.texts(activity).count { it == text }

    @Test
    fun syncNowSendsPendingTransactions() {
        val (activity, _) = ProgramStart.launchSignedIn("transactions_screen")
        // The venue's server is down while the wristband is topped up and pays twice: their sync
        // waits for a retry.
        val band = customerBand(activity)
        ProgramStart.server.inService(false)
        ProgramStart.topUp(activity, band, 1500)
        val first = pay(activity, band)
        val second = pay(activity, band)
        ProgramStart.tap(activity, "Transactions")
        ProgramStart.waitFor(activity, "three pending transactions") { count(activity, "Pending") == 3 }
        assertTrue(ProgramStart.texts(activity).contains("3 transactions waiting to sync"))

        // Back in service, "Sync now" sends them, and the list shows them synced.
        ProgramStart.server.inService(true)
        ProgramStart.act(activity, "Sync now", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "three synced transactions") { count(activity, "Synced") == 3 }
        val held = ProgramStart.server.acceptedTransactions().map { it["external_reference"]!!.jsonPrimitive.content }
        assertTrue(held.containsAll(listOf(first, second)))
    }

    @Test
    fun rejectedTransactionShowsFailedAndRetrySendsItAgain() {
        val (activity, nav) = ProgramStart.launchSignedIn("transactions_screen")
        // The venue gives the wristband to another customer once it is registered: the server
        // rejects its top-up and payment for good.
        val band = customerBand(activity)
        synchronized(ProgramStart.server.state) {
            ProgramStart.server.state.instrumentByUid(TagShadows.hex(band.uid))!!.consumerId = UUID.randomUUID().toString()
        }
        ProgramStart.topUp(activity, band, 1500)
        val id = pay(activity, band)
        ProgramStart.tap(activity, "Transactions")
        ProgramStart.waitFor(activity, "the failed transactions") { count(activity, "Not synced") == 2 }
        assertEquals(1, ProgramStart.server.uploads(id))

        // Its detail screen's retry sends it again; the server rejects it again.
        ProgramStart.act(activity, "#" + id.take(8).uppercase(), SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the detail screen") { nav.currentDestination?.route?.startsWith("transaction_detail_screen") == true }
        ProgramStart.act(activity, "Retry sync", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the retry's outcome") { "Transaction could not be synced" in ProgramStart.texts(activity) }
        assertEquals(2, ProgramStart.server.uploads(id))
        assertTrue(ProgramStart.texts(activity).contains("Not synced"))

        // The settings' "Sync now" says so too, where nothing is left to send.
        activity.onBackPressedDispatcher.onBackPressed()
        ProgramStart.act(activity, "Settings", SemanticsActions.OnClick) { it() }
        ProgramStart.act(activity, "Sync now", SemanticsActions.OnClick) { it() }
        ProgramStart.act(activity, "Sync now", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the sync's outcome") { "2 transactions could not be synced." in ProgramStart.texts(activity) }
    }

    @Test
    fun aRetryFromTheDetailStartsTheAttemptsAfresh() {
        val (activity, nav) = ProgramStart.launchSignedIn("transactions_screen")
        // The server is down while the wristband pays: each sync is one more failed attempt, and
        // the fifth gives the payment up.
        val band = customerBand(activity)
        ProgramStart.topUp(activity, band, 1500)
        ProgramStart.server.inService(false)
        val id = pay(activity, band)
        ProgramStart.tap(activity, "Transactions")
        ProgramStart.waitFor(activity, "the payment to be given up") {
            ProgramStart.syncNowOrRetry(activity)
            ProgramStart.storedTransactions().single { it.id == id }.syncStatus == SyncStatus.SYNC_ERROR
        }

        // The detail's retry queues it again with its attempts afresh: the list's next failed sync leaves it pending.
        ProgramStart.act(activity, "#" + id.take(8).uppercase(), SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the detail screen") { nav.currentDestination?.route?.startsWith("transaction_detail_screen") == true }
        ProgramStart.act(activity, "Retry sync", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the payment to be queued") { "Pending" in ProgramStart.texts(activity) }
        val attempts = ProgramStart.storedTransactions().single { it.id == id }.syncAttempts
        activity.onBackPressedDispatcher.onBackPressed()
        ProgramStart.waitFor(activity, "the failed sync") {
            // The last sync's outcome is dismissed first.
            if ("Dismiss" in ProgramStart.texts(activity)) ProgramStart.tap(activity, "Dismiss")
            ProgramStart.syncNowOrRetry(activity)
            ProgramStart.storedTransactions().single { it.id == id }.syncAttempts != attempts
        }
        assertEquals(SyncStatus.NOT_SYNCHRONIZED, ProgramStart.storedTransactions().single { it.id == id }.syncStatus)
    }

    @Test
    fun syncWaitsForTheNetwork() {
        val (activity, _) = ProgramStart.launchSignedIn("transactions_screen")
        // The network is gone while the wristband is topped up and pays: both stay pending, and
        // "Sync now" in the settings says they go when the terminal is online.
        val band = customerBand(activity)
        ProgramStart.network(false)
        ProgramStart.topUp(activity, band, 1500)
        val id = pay(activity, band)
        ProgramStart.tap(activity, "Transactions")
        ProgramStart.waitFor(activity, "the pending transactions") { count(activity, "Pending") == 2 }
        ProgramStart.act(activity, "Settings", SemanticsActions.OnClick) { it() }
        ProgramStart.act(activity, "Sync now", SemanticsActions.OnClick) { it() }
        // The confirm dialog's "Sync now".
        ProgramStart.act(activity, "Sync now", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the sync to wait") { ProgramStart.texts(activity).any { it.startsWith("2 transactions are not synced yet") } }
        assertEquals(0, ProgramStart.server.uploads(id))

        // The network comes back: the sync goes.
        ProgramStart.network(true)
        ProgramStart.waitFor(activity, "the upload") { ProgramStart.server.uploads(id) == 1 }
        ProgramStart.act(activity, "Transactions", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the synced transactions") { count(activity, "Synced") == 2 }
    }
}
