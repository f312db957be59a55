/*
 * Turns the repository's BLE transaction events into NfcCardResult values on producer and keeps
 * the manager's stateFlow in step with them. A BleSession event only refreshes state from the
 * current session id. A CommandReceived event signals processing, runs exchangeWithTerminal, then
 * reports success or a mapped failure. A Failed event reports its error directly. Every ending
 * path sends a result, sets stateFlow, finishes the repository session and closes producer, in
 * that order. The values returned by trySend are ignored, so a result the channel refuses is not
 * retried.
 */
package app.ble.gattserver

import app.nfc2.ApiException
import app.nfc2.FailureResult
import app.nfc2.NfcCardProcessing
import app.nfc2.NfcCardResult
import app.nfc2.SuccessResult
import app.nfc2.UnexpectedException
import app.ui.wallet.InstrumentBalanceTokenDtoCompanion
import ble.session.BleEvent
import ble.session.BleException
import ble.session.BleSession
import ble.session.CommandReceived
import ble.session.Failed
import hce.HceSession
import hce.HceSessionError
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects BLE transaction events and forwards progress and results to [producer],
 * closing it once a transaction has finished or failed.
 */
internal suspend fun HceSessionManager.transactionFlowLambda(
    producer: ProducerScope<NfcCardResult>,
    attempt: Int,
    maxAttempts: Int,
    messageDigest: ByteArray,
    instant: Long,
) {
    masterSecretRepository.transactionFlow.collect(object : FlowCollector<BleEvent> {
        override suspend fun emit(value: BleEvent) {
            when (value) {
                is BleSession -> {
                    // With no current session the event is dropped and stateFlow keeps its value.
                    val current = masterSecretRepository.sessionState.value ?: return
                    stateFlow.value = stateFor(current.sessionId)
                }
                is CommandReceived -> {
                    // Sent before the exchange runs, so the consumer sees progress ahead of any
                    // result.
                    producer.trySend(NfcCardProcessing)
                    runCatching {
                        // runCatching catches any Throwable from the exchange, so every outcome
                        // ends in one of the two branches below.
                        exchangeWithTerminal(value, "DEBIT", attempt, maxAttempts, messageDigest, instant)
                    }.onSuccess { result ->
                        producer.trySend(SuccessResult(result))
                        stateFlow.value = HceSession
                        // The session is finished before producer is closed, so closing never
                        // happens while the session is still open.
                        masterSecretRepository.finishSession()
                        producer.close()
                    }.onFailure { e ->
                        val reason: ApiException = when (e) {
                            is BleException -> InstrumentBalanceTokenDtoCompanion.fromThrowable(e)
                            is ApiException -> e
                            else -> UnexpectedException(e)
                        }
                        // BleException goes through fromThrowable, an ApiException is passed on as
                        // is, and anything else is wrapped in UnexpectedException.
                        producer.trySend(FailureResult(reason))
                        // Only BLE errors leave stateFlow in the error state. Any other failure
                        // resets it to HceSession, as a success does.
                        if (e is BleException) {
                            stateFlow.value = HceSessionError(e)
                        } else {
                            stateFlow.value = HceSession
                        }
                        masterSecretRepository.finishSession()
                        producer.close()
                    }
                }
                is Failed -> {
                    // The exchange is skipped, and the error goes through fromThrowable whatever
                    // its type.
                    producer.trySend(FailureResult(InstrumentBalanceTokenDtoCompanion.fromThrowable(value.error)))
                    stateFlow.value = HceSessionError(value.error)
                    masterSecretRepository.finishSession()
                    producer.close()
                }
                else -> Unit
            }
        }
    })
}
