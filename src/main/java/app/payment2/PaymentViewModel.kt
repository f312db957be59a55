package app.payment2

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.R
import app.analytics.AnalyticsTracker
import app.ble.gattserver.BleFeatureFlag
import app.ble.gattserver.BluetoothStateMonitor
import app.ble.operation.BleOperationService
import app.ble.operation.PermissionRequest
import app.ble.operation.PermissionRequestType
import app.cart2.Cart
import app.nfc2.ApiException
import app.nfc2.CardBlockedException
import app.nfc2.HceTransportException
import app.nfc2.WristbandRemovedException
import wristband.balance.StateFlowHolder
import app.topup.token.CartTokenUseCase
import iphone.ScreenState
import app.ui.wallet.resolveMessage
import F3.i as FlowWrapper
import app.wallet.model.Wallet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import nfc.NfcServiceHolder
import nfc.wallet.DeviceCheckCollector
import nfc.wallet.NfcWalletTransactor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import wristband.repository.WristbandLocalRepository

/**
 * ViewModel for the payment flow.
 *
 * The NFC path ([startNfcPayment]) and the iPhone/BLE path ([startBlePayment]) run on
 * separate jobs, so cancelling one path does not cancel the other. Terminal states are
 * published through [handlePaymentSuccess] and [handlePaymentError].
 */
class PaymentViewModel(
    private val context: Context,
    private val paymentGateway: NfcServiceHolder,
    private val orderFlow: StateFlowHolder,
    @JvmField internal val bleOperationService: BleOperationService,
    private val bleScanner: CartTokenUseCase,
    internal val orderSubmitter: CartTokenUseCase,
    internal val promoValidator: StateFlowHolder,
    private val cardFlow: StateFlowHolder,
    internal val bluetoothStateProvider: BluetoothStateMonitor,
    private val bleFeatureFlag: BleFeatureFlag,
    private val wristbandLocalRepository: WristbandLocalRepository,
    @JvmField internal val analyticsTracker: AnalyticsTracker
) : ViewModel() {

    // ── Independent payment jobs — each path can be cancelled independently ──
    @JvmField internal var nfcJob: Job? = null
    /**
     * Cancelled by stopPayment(IPHONE), reset, onCleared and the transport-error restart, always
     * together with the BLE session.
     */
    @JvmField internal var bleJob: Job? = null

    /**
     * Snapshot replayed by resumePendingPayment; while it is null, resuming does nothing.
     */
    internal var pendingPayment: Cart? = null

    // Amount and token of the payment in flight; null means no payment is in flight.
    @JvmField internal var paymentContext: PaymentContext? = null

    // Cached BLE permission state; when set, hasBlePermissions() returns it without checking.
    internal var cachedHasBlePermissions: Boolean? = null

    private var bleReady: Boolean = false

    /**
     * Internal so the extension applyPromoCode can update the state.
     */
    @JvmField internal val _uiState = Wa.v0_2(PaymentUiState())
    val uiState: StateFlow<PaymentUiState> = _uiState.asStateFlow()

    /**
     * Reset to `false` when a transport error restarts both payment paths.
     */
    @JvmField internal val errorHandled = AtomicBoolean(false)

    /**
     * These listeners live in viewModelScope and stop when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch { CollectReaderFlowLambda(this@PaymentViewModel)() }
        viewModelScope.launch { CollectSettingsFlowLambda(this@PaymentViewModel)() }
        viewModelScope.launch { CollectEventsLambda(this@PaymentViewModel)() }
        // Publish the BLE tile state before the first recomposition.
        refreshBleState()
    }

    /**
     * Cancels both payment jobs, tears down the BLE session and drops the captured
     * payment context when the ViewModel is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        nfcJob?.cancel()
        bleJob?.cancel()
        bleOperationService.cancelSession()
        // Cleared last, so a job that finishes after cancellation hits the null-context guard
        // instead of saving a transaction.
        paymentContext = null
    }

    /**
     * Returns the cached BLE permission state if available, otherwise checks the
     * permissions required for the current API level.
     */
    internal fun hasBlePermissions(): Boolean {
        // A cached value, including false, skips the system permission check.
        cachedHasBlePermissions?.let { return it }
        // From API 31 the runtime Bluetooth permissions apply; below that, BLE access depends on
        // fine location.
        val hasPerms = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            arrayOf(android.Manifest.permission.BLUETOOTH_ADVERTISE,
                    android.Manifest.permission.BLUETOOTH_CONNECT).all {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }
        } else {
            ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
        }
        // The result is not written to the cache, so every call re-checks until a value is cached.
        return hasPerms
    }

    /**
     * Stops the payment job of the given method.
     *
     * - [PaymentMethod.IPHONE] — cancels [bleJob] and tears down the BLE session.
     * - [PaymentMethod.NFC] — cancels [nfcJob].
     */
    fun stopPayment(method: PaymentMethod) {
        when (method) {
            PaymentMethod.IPHONE -> {
                bleJob?.cancel()
                bleOperationService.cancelSession()
            }
            PaymentMethod.NFC -> nfcJob?.cancel()
        }
    }

    /**
     * Resumes the pending payment using the [pendingPayment] snapshot.
     *
     * Only acts while a payment is processing or showing a result, and only when the
     * pending cart has items and a selected token.
     */
    fun resumePendingPayment() {
        val currentState = _uiState.value.state
        // Outside processing or result states this is a no-op and the payment context is kept.
        if (currentState !is ProcessingState && currentState !is ResultState) return
        // Dropped before the pending checks, so the context is gone even when nothing resumes.
        paymentContext = null

        val pending = pendingPayment ?: return
        // An empty cart or a cart with no selected token is not resumed.
        if (pending.items.isEmpty() || pending.selectedTokenSymbol == null) return
        viewModelScope.launch {
            SelectTokenLambda(this@PaymentViewModel, pending.selectedTokenSymbol, pending)()
        }
    }

    /**
     * Resets the VM to its initial state. Cancels any in-flight jobs and the BLE
     * session.
     */
    fun reset() {
        nfcJob?.cancel()
        bleJob?.cancel()
        bleOperationService.cancelSession()
        // Cleared after the cancels so a late-finishing job reports an error rather than recording
        // a payment.
        paymentContext = null
        // Launched, not awaited; the state below resets without waiting for it.
        viewModelScope.launch { bleScanner.execute() }
        // Replaces every field with defaults, not only the payment state.
        _uiState.update { PaymentUiState() }
    }

    /**
     * Maps a payment error to the UI state.
     *
     * 1. [CardBlockedException] → blocked state
     * 2. [WristbandRemovedException] → retap notice, both payment paths restarted
     * 3. [HceTransportException] → retap notice, both payment paths restarted
     * 4. [ApiException] → failed with the resolved server message
     * 5. Any other [Throwable] → failed with the throwable message ("Payment failed" fallback)
     */
    internal fun handlePaymentError(e: Throwable) {
        // Branches are checked in order; an exception matching several types takes the first.
        when (e) {
            is CardBlockedException -> {
                _uiState.update {
                    it.copy(
                        state = CardBlocked(
                            cardUid = e.uid,
                            customerId = e.customerId,
                            customerName = e.customerName,
                            reason = e.reason,
                            blockedAt = e.blockedAt,
                            additionalInfo = e.additionalInfo
                        ),
                        error = null,
                        isIphoneSheetVisible = false
                    )
                }
            }
            is WristbandRemovedException -> {
                _uiState.update {
                    // update may run this lambda more than once under contention, so the message
                    // can be resolved more than once.
                    val retapMessage = e.resolveMessage(context)
                    it.copy(
                        state = RetapState,
                        error = null,
                        retapNotice = retapMessage,
                        isIphoneSheetVisible = false
                    )
                }
                // Old jobs are cancelled before the restarts so only one attempt per path is
                // running.
                nfcJob?.cancel()
                bleJob?.cancel()
                bleOperationService.cancelSession()
                // Cleared before the restarts so the new attempts begin with the flag reset.
                errorHandled.set(false)
                // Both restarts reuse paymentContext; if it is null, each one publishes a failed
                // state, replacing the retap state.
                startNfcPayment()
                startBlePayment()
            }
            is HceTransportException -> {
                _uiState.update {
                    // Uses a fixed message instead of resolving one from the exception.
                    val retapMessage = context.getString(R.string.nfc_ios_card_present_no_response)
                    it.copy(
                        state = RetapState,
                        error = null,
                        retapNotice = retapMessage,
                        isIphoneSheetVisible = false
                    )
                }
                nfcJob?.cancel()
                bleJob?.cancel()
                bleOperationService.cancelSession()
                errorHandled.set(false)
                startNfcPayment()
                startBlePayment()
            }
            is ApiException -> {
                val apiMsg = e.resolveMessage(context)
                _uiState.update {
                    it.copy(
                        state = PaymentFailed,
                        error = apiMsg,
                        isIphoneSheetVisible = false
                    )
                }
            }
            else -> {
                _uiState.update {
                    it.copy(
                        state = PaymentFailed,
                        error = e.message ?: "Payment failed",
                        isIphoneSheetVisible = false
                    )
                }
            }
        }
    }

    /**
     * Publishes a BLE permission request to the UI.
     */
    fun requestPermissions() {
        _uiState.update {
            it.copy(bleQrState = PermissionRequest(PermissionRequestType.PERMISSION_REQUEST))
        }
    }

    /**
     * Reads the BLE feature flag, hardware support, radio state and permissions and
     * publishes the Pay-with-iPhone tile state into [PaymentUiState.payWithIphoneButtonState].
     */
    internal fun refreshBleState() {
        val blePaymentEnabled = bleFeatureFlag.blePaymentEnabled
        val isBleSupported = bluetoothStateProvider.isBluetoothLeSupported
        val isBluetoothEnabled = bluetoothStateProvider.stateFlow.value
        val hasPermissions = hasBlePermissions()

        // Every combination currently renders the idle tile.
        _uiState.update { it.copy(payWithIphoneButtonState = ScreenState.Idle) }
    }

    /**
     * Cancels any inflight BLE payment job, then launches a new one.
     */
    fun startBlePayment() {
        // Cancel any in-flight BLE payment so re-tap doesn't double-fire.
        bleJob?.cancel()
        // bleJob is cancelled before this guard, so an old job stops even when no new one starts.
        val ctx = paymentContext
        if (ctx == null) {
            // Ends in the generic failed state carrying this message.
            handlePaymentError(
                IllegalStateException(
                    "Payment context was null at startBlePayment — missing confirmOrder call (defensive guard)."
                )
            )
            return
        }
        bleJob = viewModelScope.launch {
            // Amounts are negative for debits; -250 is sent as 250.
            val absAmount = abs(ctx.amount)
            // orderFlow.value must be a BleOperationService here; any other value makes the cast
            // throw.
            val bleService = orderFlow.value as BleOperationService
            val paymentFlow = bleService
                .payWithIphoneAndProcess(tokenId = ctx.tokenId, amount = absAmount)
                .flowOn(bleService.ioDispatcher)
            paymentFlow.collect(PaymentEventCollector(this@PaymentViewModel, 3))
        }
    }

    /**
     * Launches the NFC payment job. Cancels any inflight NFC job first.
     *
     * [PaymentContext.amount] is negative for debits; the payment call gets its
     * absolute value.
     */
    fun startNfcPayment() {
        nfcJob?.cancel()
        val ctx = paymentContext
        if (ctx == null) {
            handlePaymentError(
                IllegalStateException(
                    "Payment context was null at startNfcPayment — missing confirmOrder call (defensive guard)."
                )
            )
            return
        }
        nfcJob = viewModelScope.launch {
            val absAmount = abs(ctx.amount)
            // paymentGateway.service must be an NfcWalletTransactor or the cast throws.
            val collector = DeviceCheckCollector(
                service = paymentGateway.nfcService as NfcWalletTransactor,
                tokenId = ctx.tokenId,
                amount = absAmount
            )
            // The device check runs on IO while the collector runs in viewModelScope.
            val paymentFlow = FlowWrapper(collector).flowOn(Dispatchers.IO)

            paymentFlow.collect(PaymentEventCollector(this@PaymentViewModel, 4))
        }
    }

    /**
     * Saves the transaction for a completed payment and publishes the success state.
     * The balances are taken from the collected [Wallet].
     */
    internal suspend fun handlePaymentSuccess(wallet: Wallet) {
        // Read once so every value below comes from the same payment even if paymentContext
        // changes while saving.
        val ctx = paymentContext
        if (ctx == null) {
            handlePaymentError(
                IllegalStateException(
                    "Payment context was null at handlePaymentSuccess — card may have been debited without a recorded transaction (defensive guard)."
                )
            )
            return
        }

        // Balance of the paid token after the debit, as reported by the wallet.
        val debitedBalance = wallet.tokens
            .find { it.token.id == ctx.tokenId }
            ?.balance
            ?: 0
        // Balance 750 after a debit of -250 gives 750 - (-250) = 1000 before.
        val previousBalance = debitedBalance - ctx.amount // amount is negative for debit

        // Prefer the consumer id from the local wristband record,
        // fall back to the card holder id.
        val wristband = wristbandLocalRepository.findByNfcUid(wallet.uid)
        val consumerId = wristband?.consumerId ?: wallet.cardHolder?.id?.toString()

        val result = cardFlow.saveTransaction(
            wallet.uid,
            consumerId,
            wallet.cardHolder?.name,
            wallet.cardHolder?.email,
            ctx.tokenId,
            ctx.amount,
            previousBalance,
            debitedBalance,
            ctx.cart,
            wallet.cryptoSnapshot
        )
        // On failure the order is not submitted and no success state is published.
        if (result.isFailure) {
            handlePaymentError(result.exceptionOrNull() ?: Exception("Failed to save transaction"))
            return
        }
        val tx = result.getOrThrow()

        // Runs only after the transaction was saved and before success is shown.
        orderSubmitter.execute()

        // Symbol of the paid token, not the current UI token, which a promo code can change.
        val capturedSymbol = ctx.token

        // Clears any earlier error and retap notice left by a retried attempt.
        _uiState.update {
            it.copy(
                state = PaymentSuccess(
                    amount = ctx.amount,
                    newBalance = debitedBalance,
                    token = capturedSymbol,
                    cardUid = wallet.uid,
                    customerName = wallet.cardHolder?.name,
                    transactionId = tx.transactionId,
                    timestamp = tx.timestamp
                ),
                error = null,
                retapNotice = null,
                isIphoneSheetVisible = false
            )
        }
    }

}
