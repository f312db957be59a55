/*
 * Runs one BLE handshake session as a channel producer of BleEvent values. It checks advertising
 * support, publishes AdvertisingStarted, moves the shared HceSessionManager state to Preparing and
 * fixes one nonce and timestamp for the session. One child coroutine turns every CommandReceived
 * event into a Finished event through exchangeWithTerminal, and a second child runs the
 * keep-alive. Closing the channel, whether by a start failure or by the consumer, cancels the
 * command collector and calls cancelSession.
 */
package app.ble.gattserver

import app.wallet.model.AdvertiserPhase
import ble.session.AdvertisingStarted
import ble.session.CommandReceived
import ble.session.BleEvent
import ble.session.BleException
import ble.transport.BleUnsupportedException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class HandshakeCoroutine(
    private val session: HceSessionManager,
    private val mode: Int,
    private val retryLimit: Int,
) {

    suspend fun ProducerScope<BleEvent>.run() {
        if (!session.advertisingSupported()) {
            trySend(BleEvent.Finished(Result.failure(BleUnsupportedException())))
            close()
            return
        }
        trySend(AdvertisingStarted)
        session._state.value = HceSessionState.Preparing(AdvertiserPhase.ADVERTISER_STARTING)

        // Drawn once per run, so every command in this session is checked against the same nonce
        // and signed-header timestamp.
        val nonce = session.nonceSupplier()
        require(nonce.size == 8) { "Nonce supplier returned ${nonce.size} bytes; expected 8" }
        val timestamp = session.clock()

        val job = launch {
            session.sessionManager.events.filterIsInstance<CommandReceived>().collect { request ->
                val outcome = runCatching {
                    session.exchangeWithTerminal(request, request.sessionId, mode, retryLimit, nonce, timestamp)
                }
                // Failures are wrapped in the Result instead of thrown, so one bad command does
                // not end the collector.
                send(BleEvent.Finished(outcome))
            }
        }

        // Any keep-alive left from an earlier run is cancelled first, so this path leaves the
        // manager with only one running.
        session.refreshJob?.cancel()
        session.refreshJob = launch { session.sessionManager.runKeepAlive() }

        try {
            session.sessionManager.start()
        } catch (ex: BleException) {
            session.refreshJob?.cancel()
            session.refreshJob = null
            job.cancel()
            trySend(BleEvent.Finished(Result.failure(ex)))
            session._state.value = HceSessionState.Failed(ex)
            session.sessionManager.stop()
            close()
        }
        awaitClose {
            job.cancel()
            session.cancelSession()
        }
    }
}
