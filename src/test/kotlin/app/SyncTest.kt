package app

import androidx.compose.ui.semantics.SemanticsActions
import app.wristband.transaction.WristbandTransactionProcessor
import com.symetia.mobile.terminal.MainActivity
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import wristband.balance.TokenLookup

/**
 * The sync of the terminal's signed transactions to the venue's server, run by the program's
 * WorkManager work (the device's WorkManager is work-testing's, see DeviceWorkManager) and by
 * "Sync now". The payments are recorded through the program's own recording code, the
 * WristbandTransactionProcessor that the NFC payment screen hands a payment to, until the
 * wristband stand-in takes payments at the reader.
 */
// A tall screen, so the list composes all its rows.
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class SyncTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun prepare() = ProgramStart.prepare()
    }

    /** A payment of [tokens] ARS from the wristband [uid], whose balance goes from [previous] to [next]. */
    private fun pay(uid: String, tokens: Int, previous: Int, next: Int): String = runBlocking {
        val graph = ProgramStart.graph()
        val token = (graph.provider52.get() as TokenLookup).lookup()!!.tokens.first { it.symbol == "ARS" }
        (graph.provider119.get() as WristbandTransactionProcessor)
            .debit(uid, "", null, null, token.id, -tokens, previous, next, """[{"productName":"Cola","quantity":1}]""", null)
            .getOrThrow().transactionId
    }

    private fun count(activity: MainActivity, text: String) = ProgramStart.texts(activity).count { it == text }

    @Test
    fun syncNowSendsPendingTransactions() {
        val (activity, _) = ProgramStart.launchSignedIn("transactions_screen")
        // The venue's server is down while two payments are taken: their sync waits for a retry.
        ProgramStart.server.inService(false)
        val first = pay("04A1B2C3D4E5F6", 3, 10, 7)
        val second = pay("04A1B2C3D4E5F6", 2, 7, 5)
        ProgramStart.waitFor(activity, "two pending transactions") { count(activity, "Pending") == 2 }
        assertTrue(ProgramStart.texts(activity).contains("2 transactions waiting to sync"))

        // Back in service, "Sync now" sends them, and the list shows them synced.
        ProgramStart.server.inService(true)
        ProgramStart.act(activity, "Sync now", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "two synced transactions") { count(activity, "Synced") == 2 }
        val held = ProgramStart.server.acceptedTransactions().map { it["external_reference"]!!.jsonPrimitive.content }
        assertTrue(held.containsAll(listOf(first, second)))
    }

    @Test
    fun rejectedTransactionShowsFailedAndRetrySendsItAgain() {
        val (activity, nav) = ProgramStart.launchSignedIn("transactions_screen")
        // The balances don't add up (10 - 3 is not 8): the server rejects the payment for good.
        val id = pay("04B7C8D9E0F1A2", 3, 10, 8)
        ProgramStart.waitFor(activity, "the failed transaction") { count(activity, "Not synced") == 1 }
        assertEquals(1, ProgramStart.server.uploads(id))

        // Its detail screen's retry sends it again; the server rejects it again.
        ProgramStart.act(activity, "#" + id.take(8).uppercase(), SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the detail screen") { nav.currentDestination?.route?.startsWith("transaction_detail_screen") == true }
        ProgramStart.act(activity, "Retry sync", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the retry's outcome") { "Transaction could not be synced" in ProgramStart.texts(activity) }
        assertEquals(2, ProgramStart.server.uploads(id))
        assertTrue(ProgramStart.texts(activity).contains("Not synced"))
    }

    @Test
    fun syncWaitsForTheNetwork() {
        val (activity, _) = ProgramStart.launchSignedIn("transactions_screen")
        // The network is gone while a payment is taken: it stays pending, and "Sync now" in the
        // settings says it goes when the terminal is online.
        ProgramStart.network(false)
        val id = pay("04C3D4E5F6A7B8", 4, 20, 16)
        ProgramStart.waitFor(activity, "the pending transaction") { count(activity, "Pending") == 1 }
        ProgramStart.act(activity, "Settings", SemanticsActions.OnClick) { it() }
        ProgramStart.act(activity, "Sync now", SemanticsActions.OnClick) { it() }
        // The confirm dialog's "Sync now".
        ProgramStart.act(activity, "Sync now", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the sync to wait") { ProgramStart.texts(activity).any { it.startsWith("1 transactions are not synced yet") } }
        assertEquals(0, ProgramStart.server.uploads(id))

        // The network comes back: the sync goes.
        ProgramStart.network(true)
        ProgramStart.waitFor(activity, "the upload") { ProgramStart.server.uploads(id) == 1 }
        ProgramStart.act(activity, "Transactions", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the synced transaction") { count(activity, "Synced") == 1 }
    }
}
