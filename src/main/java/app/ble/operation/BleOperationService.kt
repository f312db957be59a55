package app.ble.operation

import app.ble.gattserver.HandshakeCoroutine
import app.ble.gattserver.HceSessionManager
import app.ble.gattserver.qr.BleQrState
import app.nfc2.ApiException
import app.nfc2.FailureResult
import app.nfc2.NfcCardResult
import app.nfc2.NfcCardWaiting
import app.nfc2.SuccessResult
import app.nfc2.UnknownHceFailure
import app.wallet.model.Wallet
import ble.session.AdvertisingStarted
import ble.session.BleEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformWhile

/**
 * The iPhone (BLE) payment path of the payment screen, over the terminal's HCE session
 * ([hceSessionManager], which runs the GATT server).
 *
 * [payWithIphoneAndProcess] runs one handshake (HandshakeCoroutine) for a payment and reports it as
 * card results, like the NFC path does: waiting while the session advertises, then the wallet of
 * the first verified payment, or a failure. [sharedState] is what the iPhone sheet shows.
 */
class BleOperationService(
    private val hceSessionManager: HceSessionManager,
    /** Dispatcher the payment flow runs on (the caller applies it with flowOn). */
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    private val _sharedState = MutableStateFlow<BleQrState>(BleQrState.Idle)

    /** The iPhone sheet state: Idle, or a permission request when BLE lacks its permissions. */
    val sharedState: StateFlow<BleQrState> = _sharedState.asStateFlow()

    /**
     * Pays [amount] (positive) of token [tokenId] with a phone over BLE. The handshake signs the
     * requested amount into every response it checks, so a wallet answer for another amount fails
     * verification. Emits [NfcCardWaiting] once advertising starts, then [SuccessResult] with the
     * paying wallet and completes; a failed exchange is emitted as [FailureResult] and the session
     * keeps waiting for another write, until the collector stops. Stopping the collection cancels
     * the HCE session.
     */
    fun payWithIphoneAndProcess(tokenId: Int, amount: Int): Flow<NfcCardResult> = flow {
        require(amount > 0) { "amount must be positive, was $amount" }
        _sharedState.value = BleQrState.Idle
        val handshake = HandshakeCoroutine(hceSessionManager, tokenId, amount)
        val events: Flow<BleEvent> = channelFlow { with(handshake) { run() } }
        // Ending the collection closes the handshake, whose awaitClose cancels the session.
        emitAll(events.transformWhile { event -> handle(event) })
    }

    /** Emits the card result of one handshake event; false once the payment is done. */
    private suspend fun FlowCollector<NfcCardResult>.handle(event: BleEvent): Boolean {
        when (event) {
            is AdvertisingStarted -> emit(NfcCardWaiting)
            is BleEvent.Finished -> {
                val wallet = event.result.getOrNull() as? Wallet
                if (wallet != null) {
                    // One payment per handshake: the first verified wallet ends it.
                    emit(SuccessResult(wallet))
                    return false
                }
                val error = event.result.exceptionOrNull()
                    ?: IllegalStateException("BLE exchange finished without a wallet")
                if (error is SecurityException) {
                    // Android refuses advertising and GATT access without the runtime Bluetooth
                    // permissions: the sheet asks for them.
                    _sharedState.value = PermissionRequest(PermissionRequestType.PERMISSION_REQUEST)
                }
                emit(FailureResult(error as? ApiException ?: UnknownHceFailure(error)))
            }
            else -> Unit
        }
        return true
    }

    /** Cancels any running BLE exchange and returns the sheet to idle. */
    fun cancelSession() {
        hceSessionManager.cancelSession()
        _sharedState.value = BleQrState.Idle
    }
}
