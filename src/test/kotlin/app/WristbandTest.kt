package app

import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.core.graphics.ColorUtils
import com.symetia.mobile.terminal.MainActivity
import devicenfc.PhoneWallet
import devicenfc.TappedDevice
import devicenfc.Wristband
import java.math.BigDecimal
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import theme.ThemeDefaults
import transactions.SyncStatus
import transactions.TransactionType
import venueserver.Preload

/**
 * The wristband jobs run to their result, with a wristband stand-in held to the terminal's reader
 * (TagShadows.tap), reached by the program's own buttons.
 */
@RunWith(NfcTestRunner::class)
class WristbandTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun prepare() = ProgramStart.prepare()
    }

    // Each test installs the terminal anew, with a new key: the venue forgets the key enrolled before.
    @Before
    fun unbindTerminal() = synchronized(ProgramStart.server.state) { ProgramStart.server.state.enrolledKeys.clear() }

    /** The texts of the balance check of [band]. */
    private fun checkBalance(activity: MainActivity, band: Wristband): List<String> {
        ProgramStart.openWalletAction(activity, "See the tokens on a wristband")
        ProgramStart.act(activity, "Check balance", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the wristband prompt") { "Tap wristband" in ProgramStart.texts(activity) }
        TagShadows.tap(activity, band)
        ProgramStart.waitFor(activity, "the balance") { "Tap wristband" !in ProgramStart.texts(activity) }
        return ProgramStart.texts(activity)
    }

    @Test
    fun registrationWritesABlankWristbandAndReachesTheServer() {
        val (activity, _) = ProgramStart.launchSignedIn("transactions_screen")
        val band = Wristband()
        // The server is down at the first tap (once the program has the venue key, which the wristband's
        // write needs): the program says so, and the next tap registers the band.
        ProgramStart.waitForVenueKey(activity)
        ProgramStart.server.inService(false)
        val shown = ProgramStart.register(activity, band, "Ada Lovelace", "ada@example.com") {
            ProgramStart.waitFor(activity, "the server's failure") { "Server error. Try again." in ProgramStart.texts(activity) }
            ProgramStart.server.inService(true)
            ProgramStart.tap(activity, "Tap the wristband again")
            ProgramStart.waitFor(activity, "the wristband prompt") { "Tap wristband" in ProgramStart.texts(activity) }
            TagShadows.tap(activity, band)
        }

        val uid = TagShadows.hex(band.uid)
        assertTrue(shown.toString(), uid in shown)
        // The wallet is formatted (data state, no tokens) and the customer's name is on the band.
        assertEquals(0x03, band.pages[4][0].toInt())
        assertEquals("Ada ", String(band.pages[30], Charsets.UTF_8))
        val instrument = synchronized(ProgramStart.server.state) { ProgramStart.server.state.instrumentByUid(uid) }
        val consumer = ProgramStart.server.state.consumers[instrument?.consumerId]
        assertEquals("ada@example.com", consumer?.email)

        // The issue stays on the terminal: its detail offers no sync retry.
        ProgramStart.tap(activity, "Transactions")
        ProgramStart.tap(activity, "Ada Lovelace")
        ProgramStart.waitFor(activity, "the detail") { "NFC ID" in ProgramStart.texts(activity) }
        assertTrue(ProgramStart.texts(activity).toString(), "Retry sync" !in ProgramStart.texts(activity))

        // Left with Back while the server registers it, a written wristband's registration is still kept.
        val late = Wristband()
        activity.onBackPressedDispatcher.onBackPressed()
        ProgramStart.startRegistration(activity, "Lee Late", "lee@example.com")
        val answer = CountDownLatch(1)
        val busyServer = ProgramStart.serverBusyUntil(answer)
        TagShadows.tap(activity, late)
        ProgramStart.waitFor(activity, "the server's answer") { "Processing…" in ProgramStart.texts(activity) }
        ProgramStart.leave(activity)
        answer.countDown()
        busyServer.join()
        val lateUid = TagShadows.hex(late.uid)
        ProgramStart.waitFor(activity, "the registration's record") {
            ProgramStart.storedTransactions().any { it.type == TransactionType.ISSUED && it.nfcId == lateUid }
        }

        // Written offline, a wristband is registered once by its Retry, even when that is tapped twice.
        val offline = Wristband()
        ProgramStart.startRegistration(activity, "Olive Offline", "olive@example.com")
        ProgramStart.network(false)
        TagShadows.tap(activity, offline)
        ProgramStart.waitFor(activity, "the failure") { "Retry" in ProgramStart.texts(activity) }
        ProgramStart.network(true)
        ProgramStart.act(activity, "Retry", SemanticsActions.OnClick) { it(); it() }
        ProgramStart.waitFor(activity, "the registration") { "Wristband registered" in ProgramStart.texts(activity) }
        Thread.sleep(1000)
        ProgramStart.settle()
        val offlineUid = TagShadows.hex(offline.uid)
        assertEquals(1, ProgramStart.storedTransactions().count { it.type == TransactionType.ISSUED && it.nfcId == offlineUid })
    }

    @Test
    fun twoTopUpsAddUpInTheBalanceCheck() {
        val (activity, _) = ProgramStart.launchSignedIn("transactions_screen")
        val band = Wristband()
        ProgramStart.register(activity, band, "Grace Hopper", "grace@example.com")

        ProgramStart.topUp(activity, band, 500)
        // At the second one's prompt the terminal goes to the background and comes back: the prompt stays.
        ProgramStart.topUp(activity, band, 250) {
            ProgramStart.backgroundAndBack(activity)
            assertTrue(ProgramStart.texts(activity).toString(), "Tap wristband" in ProgramStart.texts(activity))
        }

        val texts = checkBalance(activity, band)
        assertTrue(texts.toString(), texts.containsAll(listOf("Pesos", "750 ARS")))
        // The card's holder name is readable on the card's colour (the theme's primary).
        val name = ProgramStart.textLayout(activity, "Grace Hopper")
        val contrast = ColorUtils.calculateContrast(name.layoutInput.style.color.toArgb(), ThemeDefaults.lightTheme.primary.toArgb())
        assertTrue("$contrast", contrast >= 4.5)
        ProgramStart.tap(activity, "Done")

        // The program starts again while the venue's server can't be reached: its start's venue load
        // fails, and the balance check still names the venue's token.
        ProgramStart.server.inService(false)
        val restarted = ProgramStart.restart()
        ProgramStart.waitFor(restarted, "the transactions tab") {
            ProgramStart.navController(restarted).currentDestination?.route == "transactions_screen"
        }
        val afterRestart = checkBalance(restarted, band)
        assertTrue(afterRestart.toString(), afterRestart.containsAll(listOf("Pesos", "750 ARS")))
    }

    /** On the transactions tab, waits until [sent] holds, tapping the list's Sync now (or Retry sync) while it offers one. */
    private fun sendTopUps(activity: MainActivity, sent: () -> Boolean) {
        ProgramStart.tap(activity, "Transactions")
        ProgramStart.waitFor(activity, "the top-up's sync") {
            ProgramStart.syncNowOrRetry(activity)
            sent()
        }
    }

    /**
     * The venue server's guest wristband, for which the server holds 1000 pesos preloaded: registered
     * on this terminal and topped up with 200 pesos (a token slot for the preload), the top-up sent to
     * the server.
     */
    private fun guestBand(activity: MainActivity): Wristband {
        val band = Wristband(byteArrayOf(0x04, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66))
        ProgramStart.register(activity, band, "Gail Guest", "guest@visitor.example")
        ProgramStart.topUp(activity, band, 200)
        // The top-up reaches the server before the preload (the transactions tab's Sync now sends it if it waits).
        sendTopUps(activity) {
            ProgramStart.storedTransactions().any { it.type == TransactionType.TOPUP && it.nfcId == "04112233445566" && it.syncStatus == SyncStatus.SYNCHRONIZED }
        }
        return band
    }

    /** Opens the preload wallet action and taps [band] at its prompt. */
    private fun tapForPreload(activity: MainActivity, band: Wristband) {
        ProgramStart.openWalletAction(activity, "Send pending transactions to the server")
        ProgramStart.waitFor(activity, "the wristband prompt") { "Tap wristband" in ProgramStart.texts(activity) }
        TagShadows.tap(activity, band)
    }

    /**
     * Preloads [band]: the wallet action's plan for it, Confirm, and the write, for which [writeTo] is
     * tapped (with none, the screen is left at its prompt); returns the plan's texts.
     */
    private fun preload(activity: MainActivity, band: Wristband, writeTo: TappedDevice? = band): List<String> {
        tapForPreload(activity, band)
        ProgramStart.waitFor(activity, "the preload plan") { "Confirm" in ProgramStart.texts(activity) }
        val plan = ProgramStart.texts(activity)
        // Tapped twice before the screen redraws, Confirm still writes the plan once.
        ProgramStart.act(activity, "Confirm", SemanticsActions.OnClick) { it(); it() }
        ProgramStart.waitFor(activity, "the wristband prompt") { "Tap wristband" in ProgramStart.texts(activity) }
        if (writeTo == null) {
            ProgramStart.leave(activity)
            return plan
        }
        TagShadows.tap(activity, writeTo)
        ProgramStart.waitFor(activity, "the preload") { listOf("Preload complete", "Retry").any { it in ProgramStart.texts(activity) } }
        return plan
    }

    /** [band] held to the reader: it answers each frame only once [release] opens. */
    private fun heldUntil(release: CountDownLatch, band: Wristband) = object : TappedDevice by band {
        override fun transceive(command: ByteArray) = release.await().let { band.transceive(command) }
    }

    /** A phone running the venue's wallet app, with no tokens yet. */
    private fun venuePhone(): PhoneWallet {
        val venue = ProgramStart.server.state.venue
        val venueId = ByteBuffer.allocate(16).putLong(venue.id.mostSignificantBits).putLong(venue.id.leastSignificantBits).array()
        return PhoneWallet(venueId, venue.masterSecret)
    }

    @Test
    fun preloadWritesTheServersBalanceOntoTheWristband() {
        val (activity, _) = ProgramStart.launchSignedIn("transactions_screen")
        val band = guestBand(activity)
        // Offline, the server's preload can't be fetched, and the program says so.
        ProgramStart.network(false)
        tapForPreload(activity, band)
        ProgramStart.waitFor(activity, "the offline message") { "Check your internet connection and try again." in ProgramStart.texts(activity) }
        ProgramStart.network(true)
        activity.onBackPressedDispatcher.onBackPressed()
        preload(activity, band)
        // The outcome lists each token's balance after the load (the server's 1000 added to the 200
        // it knows of), which the band then holds.
        assertTrue(ProgramStart.texts(activity).toString(), "ARS: 1200" in ProgramStart.texts(activity))
        // The preload is recorded for the wristband's customer.
        assertEquals("Gail Guest", ProgramStart.storedTransactions().single { it.type == TransactionType.PRELOAD_SYNC }.customerName)
        ProgramStart.act(activity, "Done", SemanticsActions.OnClick) { it() }

        val texts = checkBalance(activity, band)
        assertTrue(texts.toString(), texts.containsAll(listOf("Pesos", "1200 ARS")))
    }

    @Test
    fun preloadWritesOnlyTheWristbandItWasPlannedFor() {
        val (activity, _) = ProgramStart.launchSignedIn("transactions_screen")
        val other = Wristband()
        ProgramStart.register(activity, other, "Otto Other", "otto@example.com")
        ProgramStart.topUp(activity, other, 100)
        // Another customer's wristband tapped for the guest's preload is refused untouched, and so is a phone.
        val guest = guestBand(activity)
        preload(activity, guest, writeTo = other)
        assertTrue(ProgramStart.texts(activity).toString(), "Retry" in ProgramStart.texts(activity))
        activity.onBackPressedDispatcher.onBackPressed()
        val phone = venuePhone()
        preload(activity, guest, writeTo = phone)
        assertTrue(ProgramStart.texts(activity).toString(), "Retry" in ProgramStart.texts(activity))
        assertTrue(phone.balances.toString(), phone.balances.isEmpty())
        activity.onBackPressedDispatcher.onBackPressed()
        val texts = checkBalance(activity, other)
        assertTrue(texts.toString(), "100 ARS" in texts)
        activity.onBackPressedDispatcher.onBackPressed()
        // Cancelled at its plan, the preload closes and writes nothing.
        tapForPreload(activity, guest)
        ProgramStart.waitFor(activity, "the preload plan") { "Confirm" in ProgramStart.texts(activity) }
        ProgramStart.tap(activity, "Cancel")
        ProgramStart.waitFor(activity, "the terminal screen") { ProgramStart.navController(activity).currentDestination?.route == "terminal_screen" }
        // Left at its prompt, the preload writes nothing when the guest's wristband is tapped later.
        preload(activity, guest, writeTo = null)
        TagShadows.tap(activity, guest)
        // Nothing took that tap, so the balance check reads it.
        ProgramStart.openWalletAction(activity, "See the tokens on a wristband")
        ProgramStart.act(activity, "Check balance", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the guest's balance") { "200 ARS" in ProgramStart.texts(activity) }
        assertTrue(ProgramStart.storedTransactions().none { it.type == TransactionType.PRELOAD_SYNC })
    }

    @Test
    fun preloadLowersABalanceAboveTheServersTotal() {
        val (activity, _) = ProgramStart.launchSignedIn("transactions_screen")
        val band = guestBand(activity)
        // The venue takes back more than its 1000 pesos preload: its total, 100, is below the band's 200.
        synchronized(ProgramStart.server.state) {
            val loaded = ProgramStart.server.state.preloads.getValue("preload-0003")
            ProgramStart.server.state.preloads["correction"] = Preload("correction", loaded.instrumentId, loaded.tokenId, BigDecimal("-1100.00"), null)
        }
        val plan = preload(activity, band)
        assertTrue(plan.toString(), plan.any { "will be lowered" in it })
        ProgramStart.act(activity, "Done", SemanticsActions.OnClick) { it() }

        val texts = checkBalance(activity, band)
        assertTrue(texts.toString(), texts.containsAll(listOf("Pesos", "100 ARS")))
    }

    // A tall screen, so the catalog's list composes all its rows.
    @Config(qualifiers = "h1600dp")
    @Test
    fun saleIsPaidWithTheWristbandAndASaleAboveTheBalanceIsRefused() {
        val (activity, _) = ProgramStart.launchSignedIn("transactions_screen")
        val band = Wristband()
        ProgramStart.register(activity, band, "Alan Turing", "alan@example.com")
        ProgramStart.topUp(activity, band, 1000)

        ProgramStart.sellWaterAndHotDog(activity)
        // Back while the wristband is charged waits for the payment's outcome.
        val charged = CountDownLatch(1)
        TagShadows.tap(activity, heldUntil(charged, band))
        ProgramStart.waitFor(activity, "the charge") { "Processing…" in ProgramStart.texts(activity) }
        activity.onBackPressedDispatcher.onBackPressed()
        ProgramStart.settle()
        charged.countDown()
        ProgramStart.waitFor(activity, "the receipt") { "Payment successful" in ProgramStart.texts(activity) }
        assertTrue(ProgramStart.texts(activity).toString(), ProgramStart.texts(activity).containsAll(listOf("750 ARS", "250 ARS")))
        val uid = TagShadows.hex(band.uid)
        val payment = ProgramStart.storedTransactions().single { it.type == TransactionType.PAYMENT && it.nfcId == uid }
        assertEquals(listOf(1000, 250), listOf(payment.previousBalance, payment.newBalance))
        assertTrue(payment.signature != null && payment.signedCanonicalBytes != null)
        ProgramStart.act(activity, "Done", SemanticsActions.OnClick) { it() }

        // 750 more is above the 250 left: the program refuses and the wristband keeps its memory.
        val before = band.pages.map { it.copyOf() }
        ProgramStart.sellWaterAndHotDog(activity)
        TagShadows.tap(activity, band)
        ProgramStart.waitFor(activity, "the refusal") { "Insufficient balance" in ProgramStart.texts(activity) }
        assertTrue(before.indices.all { before[it].contentEquals(band.pages[it]) })
        assertEquals(1, ProgramStart.storedTransactions().count { it.type == TransactionType.PAYMENT && it.nfcId == uid })
        // Retry puts the readers back to waiting for a wristband.
        ProgramStart.act(activity, "retry_button", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the wristband prompt") { "Tap wristband" in ProgramStart.texts(activity) }
    }

    @Config(qualifiers = "h1600dp")
    @Test
    fun aTamperedBalanceIsRefusedByTheWalletMac() {
        val (activity, _) = ProgramStart.launchSignedIn("transactions_screen")
        val band = Wristband()
        ProgramStart.register(activity, band, "Mallory", "mallory@example.com")
        ProgramStart.topUp(activity, band, 300)

        // The balance page of the first token slot is rewritten to 9000 by someone without the key.
        band.pages[6] = byteArrayOf(0, 0, 0x23, 0x28)
        val before = band.pages.map { it.copyOf() }
        ProgramStart.startTopUp(activity, band, 100)
        ProgramStart.waitFor(activity, "the refusal") { "Retry" in ProgramStart.texts(activity) }
        assertTrue(ProgramStart.texts(activity).toString(), "The security check failed" in ProgramStart.texts(activity))
        ProgramStart.tap(activity, "Cancel")
        // A sale is refused the same way, not taken for a phone that stopped answering.
        ProgramStart.sellWaterAndHotDog(activity)
        TagShadows.tap(activity, band)
        ProgramStart.waitFor(activity, "the sale's refusal") { "The security check failed" in ProgramStart.texts(activity) }
        assertTrue(before.indices.all { before[it].contentEquals(band.pages[it]) })
        assertEquals(0, ProgramStart.storedTransactions().count { it.type == TransactionType.PAYMENT })
    }

    @Test
    fun repairRewritesADamagedWristband() {
        val (activity, _) = ProgramStart.launchSignedIn("transactions_screen")
        val band = Wristband()
        ProgramStart.register(activity, band, "Rita Repair", "rita@example.com")
        ProgramStart.topUp(activity, band, 300)

        // Half of the wallet MAC is lost: the wristband's writes are refused.
        band.pages[22] = ByteArray(4)
        ProgramStart.startTopUp(activity, band, 100)
        ProgramStart.waitFor(activity, "the refusal") { "Retry" in ProgramStart.texts(activity) }
        ProgramStart.tap(activity, "Cancel")

        ProgramStart.tap(activity, "Settings")
        ProgramStart.tap(activity, "Wristband repair")
        ProgramStart.act(activity, "Repair wristband", SemanticsActions.OnClick) { it() }
        ProgramStart.act(activity, "Password", SemanticsActions.SetText) { it(AnnotatedString("Cashier#2024")) }
        ProgramStart.act(activity, "Start repair", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the wristband prompt") { "Scan wristband" in ProgramStart.texts(activity) }
        // Back (the device's and the screen's arrow) while the wristband is written waits for the
        // repair's outcome.
        val written = CountDownLatch(1)
        TagShadows.tap(activity, heldUntil(written, band))
        ProgramStart.waitFor(activity, "the writes") { "Processing…" in ProgramStart.texts(activity) }
        activity.onBackPressedDispatcher.onBackPressed()
        ProgramStart.tap(activity, "Back")
        written.countDown()
        ProgramStart.waitFor(activity, "the repair") { "Wristband repaired" in ProgramStart.texts(activity) }
        ProgramStart.act(activity, "Done", SemanticsActions.OnClick) { it() }
        // The repair stays on the terminal: once the top-up is sent, the settings' sync has nothing pending.
        sendTopUps(activity) {
            ProgramStart.storedTransactions().all { it.type != TransactionType.TOPUP || it.syncStatus == SyncStatus.SYNCHRONIZED }
        }
        // The list shows no sync state for it.
        ProgramStart.waitFor(activity, "the list without a pending row") { "Pending" !in ProgramStart.texts(activity) }
        ProgramStart.act(activity, "Settings", SemanticsActions.OnClick) { it() }
        ProgramStart.act(activity, "Sync now", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the sync dialog") { "Pending: 0" in ProgramStart.texts(activity) }
        // The confirm dialog's "Sync now".
        ProgramStart.act(activity, "Sync now", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the sync") { "Synced" in ProgramStart.texts(activity) }

        ProgramStart.startTopUp(activity, band, 100)
        ProgramStart.waitFor(activity, "the top-up") { "Top-up ready" in ProgramStart.texts(activity) }
        assertTrue(ProgramStart.texts(activity).toString(), "New balance: 400 ARS" in ProgramStart.texts(activity))
    }

    @Test
    fun aWristbandTakenAwayMidWriteShowsTheErrorAndTheNextTapFinishesTheWrite() {
        val (activity, _) = ProgramStart.launchSignedIn("transactions_screen")
        val band = Wristband()
        ProgramStart.register(activity, band, "Hasty Harry", "harry@example.com")
        ProgramStart.topUp(activity, band, 300)

        // The new balance lands, then the wristband leaves before its MAC and KSN are written.
        band.leavesAfterWrites = 1
        ProgramStart.startTopUp(activity, band, 100)
        ProgramStart.waitFor(activity, "the error") { "Retry" in ProgramStart.texts(activity) }
        assertTrue(ProgramStart.texts(activity).toString(), "The wristband was removed too soon. Hold it until the end." in ProgramStart.texts(activity))

        // Held to the reader again, the wristband gets the rest of the interrupted write.
        band.inField = true
        ProgramStart.act(activity, "Retry", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the wristband prompt") { "Tap wristband" in ProgramStart.texts(activity) }
        TagShadows.tap(activity, band)
        ProgramStart.waitFor(activity, "the top-up") { "Top-up ready" in ProgramStart.texts(activity) }
        ProgramStart.tap(activity, "Done")
        assertEquals("400 ARS", checkBalance(activity, band).single { it.endsWith(" ARS") })
        ProgramStart.tap(activity, "Done")

        // Taken away right after its last write (balance, MAC, KSN), the wristband has its top-up, once.
        band.leavesAfterWrites = 6
        ProgramStart.startTopUp(activity, band, 100)
        ProgramStart.waitFor(activity, "the top-up") { "Top-up ready" in ProgramStart.texts(activity) }
        ProgramStart.tap(activity, "Done")
        band.inField = true
        assertEquals("500 ARS", checkBalance(activity, band).single { it.endsWith(" ARS") })
        ProgramStart.tap(activity, "Done")

        // Left with Back while the wristband is being written, the top-up is still recorded.
        val toppedUp = ProgramStart.storedTransactions().count { it.type == TransactionType.TOPUP }
        val written = CountDownLatch(1)
        ProgramStart.startTopUp(activity, heldUntil(written, band), 50)
        ProgramStart.waitFor(activity, "the write") { "Processing…" in ProgramStart.texts(activity) }
        ProgramStart.leave(activity)
        written.countDown()
        ProgramStart.waitFor(activity, "the top-up's record") {
            ProgramStart.storedTransactions().count { it.type == TransactionType.TOPUP } > toppedUp
        }
    }

    // A tall screen, so the catalog's list composes all its rows.
    @Config(qualifiers = "h1600dp")
    @Test
    fun aPhoneIsToppedUpAndPaysTheSaleOverHce() {
        val (activity, _) = ProgramStart.launchSignedIn("transactions_screen")
        val phone = venuePhone()

        ProgramStart.startTopUp(activity, phone, 1000)
        ProgramStart.waitFor(activity, "the top-up") { "Top-up ready" in ProgramStart.texts(activity) }
        ProgramStart.act(activity, "Done", SemanticsActions.OnClick) { it() }
        // A top-up past the largest balance is refused before the phone's ACK, so the phone keeps its balance.
        ProgramStart.startTopUp(activity, phone, Int.MAX_VALUE - 999)
        ProgramStart.waitFor(activity, "the refusal") { ProgramStart.texts(activity).any { "would exceed" in it } }
        assertEquals(listOf(1000L), phone.balances.values.toList())
        activity.onBackPressedDispatcher.onBackPressed()

        ProgramStart.sellWaterAndHotDog(activity)
        // The phone first answers the payment's request after the reader's 15 s limit: it gets no ACK,
        // so it keeps its balance, and the retry charges it once.
        TagShadows.tap(activity, object : TappedDevice by phone {
            override fun transceive(command: ByteArray) = phone.transceive(command).also { if (command[1] == 0x10.toByte()) Thread.sleep(16_000) }
        })
        Thread.sleep(15_000)
        ProgramStart.waitFor(activity, "the timeout") { "Retry" in ProgramStart.texts(activity) }
        assertEquals(listOf(1000L), phone.balances.values.toList())
        ProgramStart.act(activity, "Retry", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the phone prompt") { "Tap wristband" in ProgramStart.texts(activity) }
        TagShadows.tap(activity, phone)
        ProgramStart.waitFor(activity, "the receipt") { "Payment successful" in ProgramStart.texts(activity) }
        assertTrue(ProgramStart.texts(activity).toString(), ProgramStart.texts(activity).containsAll(listOf("750 ARS", "250 ARS")))
        assertEquals(listOf(250L), phone.balances.values.toList())
        val walletId = TagShadows.hex(phone.walletId)
        assertTrue(ProgramStart.storedTransactions().single { it.type == TransactionType.PAYMENT && it.nfcId == walletId }.signature != null)
    }
}
