package app.materialization

import app.analytics.AnalyticsTracker
import app.analytics.ErrorReporter
import app.balance4.TokenDelta
import app.di.factory.CollectorDispatch
import app.nfc2.NfcCardProcessing
import app.nfc2.WristbandDevice
import app.topup.viewmodel.TopUpCardWriter
import app.wristband.transaction.WristbandTransactionProcessor
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.job
import kotlin.jvm.internal.Ref
import nfc.wallet.TagHolder
import terminal.sync.SessionRepository
import wristband.balance.TokenLookup
import wristband.repository.WristbandLocalRepository

/**
 * What writing a preload plan onto a wristband needs: the session and the venue, the wristband's
 * registration, the card writer, the transaction processor that records each write, and the
 * analytics and incident reporters.
 */
class PreloadDeps(
    val sessionRepository: SessionRepository,
    /** The stored venue data; a preload needs it to be present. */
    val cacheRecord: TokenLookup,
    val wristbandLocalRepository: WristbandLocalRepository,
    private val cardWriter: TopUpCardWriter,
    /** The reader's last tapped device, which the card writer's session takes. */
    private val tagHolder: TagHolder,
    val transactionProcessor: WristbandTransactionProcessor,
    val analyticsTracker: AnalyticsTracker,
    val errorReporter: ErrorReporter,
) {

    /** The write that last asked for a tap, and whether it still waits for it (no card work yet). */
    private var write: Job? = null
    private var waiting = false

    /** The write that was ended; once the screen is left, every write ends so. */
    private var ended: Job? = null
    private var screenLeft = false

    /**
     * Ends the write of the plan confirmed on the preload screen, which is left ([screenLeft]) or
     * opened again: waiting for its wristband's tap, it ends with nothing written; on the card, it
     * runs to the end of that token and stops before the next one.
     */
    @Synchronized
    fun endWrite(screenLeft: Boolean) {
        this.screenLeft = this.screenLeft || screenLeft
        ended = write
        if (waiting) write?.cancel()
    }

    /**
     * Adds the delta of one token onto the wristband tapped on the reader (a negative one lowers
     * its balance). True once the card reports the write done on the wristband [nfcUid]; false when
     * the write failed or was cancelled, or when another wristband or a phone is tapped (refused
     * before anything is written to it). Until its card work starts, [endWrite] ends it.
     */
    suspend fun writeRecord(delta: TokenDelta, nfcUid: String): Boolean {
        val job = currentCoroutineContext().job
        synchronized(this) {
            write = job
            waiting = true
            if (screenLeft || ended === job) job.cancel()
        }
        val tapped = tagHolder.state.filterNotNull().first()
        if (tapped !is WristbandDevice || tapped.displayUid != nfcUid) {
            tagHolder.state.compareAndSet(tapped, null)
            return false
        }
        // The first commit's collector (CollectorDispatch kind 19) sets the flag from the card's result.
        val written = Ref.BooleanRef()
        cardWriter.topUp(delta.tokenSlotId, delta.delta).onEach { result ->
            if (result is NfcCardProcessing) synchronized(this) { job.ensureActive(); waiting = false }
        }.collect(CollectorDispatch(19, written))
        return written.element
    }

    /** Records on the wristband's registration that the preload of [eventId] was applied. */
    suspend fun markPreloadApplied(nfcUid: String, eventId: String, computedAtEpoch: Long) {
        val wristband = wristbandLocalRepository.findByNfcUid(nfcUid) ?: return
        wristbandLocalRepository.save(
            wristband.copy(
                preloadSyncedInEventId = eventId,
                lastBalanceComputedAtEpoch = computedAtEpoch,
            ),
        )
    }
}
