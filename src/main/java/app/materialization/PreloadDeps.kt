package app.materialization

import app.analytics.AnalyticsTracker
import app.analytics.ErrorReporter
import app.balance4.TokenDelta
import app.nfc2.FailureResult
import app.nfc2.NfcCardCancelled
import app.nfc2.NfcCardProcessing
import app.nfc2.SuccessResult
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

    /** The write that waits for its wristband's tap, until the card work on it starts. */
    private var waitingWrite: Job? = null

    /**
     * Ends the write that still waits for its wristband's tap, with nothing written: the screen
     * that asked for the tap is left or opened again. A write already on the card runs to its end.
     */
    @Synchronized
    fun endWaitingWrite() {
        waitingWrite?.cancel()
    }

    /**
     * Adds the delta of one token onto the wristband tapped on the reader (a negative one lowers
     * its balance). True once the card reports the write done on the wristband [nfcUid]; false when
     * the write failed or was cancelled, or when another wristband or a phone is tapped (refused
     * before anything is written to it). Until the card work starts, [endWaitingWrite] ends it.
     */
    suspend fun writeRecord(delta: TokenDelta, nfcUid: String): Boolean {
        val write = currentCoroutineContext().job
        synchronized(this) { waitingWrite = write }
        val tapped = tagHolder.state.filterNotNull().first()
        if (tapped !is WristbandDevice || tapped.displayUid != nfcUid) {
            tagHolder.state.compareAndSet(tapped, null)
            return false
        }
        val result = cardWriter.topUp(delta.tokenSlotId, delta.delta).onEach { result ->
            if (result is NfcCardProcessing) synchronized(this) { write.ensureActive(); waitingWrite = null }
        }.first { result ->
            result is SuccessResult || result is FailureResult || result is NfcCardCancelled
        }
        if (result !is SuccessResult) return false
        return result.data?.uid == nfcUid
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
