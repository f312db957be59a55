/*
 * Routes values from several flows into the payment view model, with the integer kind choosing how
 * each value is cast and handled. Kind 0 takes carts: it stores each one as pending, applies promo
 * codes when a token is selected, and resumes an idle payment. Kind 1 mirrors the BLE QR state,
 * and kind 2 returns the iPhone button to idle. Kind 3 and every other kind take NFC card results
 * and share the view model's errorHandled flag, so only the first success or failure is acted on.
 * Kind 3 ignores failures and cancellations.
 */
package app.payment2

import androidx.lifecycle.viewModelScope
import app.analytics.UiEventType
import app.ble.gattserver.qr.BleQrState
import app.cart2.Cart
import app.nfc2.FailureResult
import app.nfc2.NfcCardCancelled
import app.nfc2.NfcCardProcessing
import app.nfc2.NfcCardResult
import app.nfc2.NfcCardWaiting
import app.nfc2.SuccessResult
import iphone.ScreenState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * FlowCollector implementation for ViewModel event collection; [kind] selects the handled flow.
 */
internal class PaymentEventCollector(
    private val viewModel: PaymentViewModel,
    private val kind: Int
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Each branch casts the value with as, so a value of another type throws
        // ClassCastException.
        when(kind) {
            0 -> {
                val cart = value as Cart
                viewModel.pendingPayment = cart
                val tokenId = cart.selectedTokenSymbol
                if (tokenId != null) {
                    // Promo application runs in its own coroutine, so emit returns before it
                    // finishes.
                    viewModel.viewModelScope.launch {
                        PromoCodeApplier(viewModel, tokenId).invoke()
                    }
                }
                // The cart reaches the UI and resumes payment only while the state is idle and the
                // cart has items; an empty cart is only stored as pending.
                if (viewModel.uiState.value.state is PaymentIdle && cart.items.isNotEmpty()) {
                    viewModel._uiState.update { it.copy(cart = cart) }
                    viewModel.resumePendingPayment()
                }
            }
            1 -> {
                val state = value as BleQrState
                viewModel._uiState.update { it.copy(bleQrState = state) }
            }
            2 -> {
                // When the flag is false the sheet is hidden; when it is true, the sheet's current
                // visibility is kept.
                val isScreenOn = value as Boolean
                viewModel.bluetoothStateProvider.stateFlow.value
                viewModel.hasBlePermissions()
                // The button returns to idle regardless of Bluetooth availability.
                viewModel._uiState.update { it.copy(
                    payWithIphoneButtonState = ScreenState.Idle,
                    isIphoneSheetVisible = if (isScreenOn) it.isIphoneSheetVisible else false,
                ) }
            }
            3 -> {
                val result = value as NfcCardResult
                // Once a result has been handled, every later value is dropped until
                // SelectTokenLambda clears the flag.
                if (viewModel.errorHandled.get()) return
                when(result) {
                    is NfcCardWaiting -> {}

                    is NfcCardProcessing -> {
                        if (viewModel.errorHandled.get()) return
                        viewModel._uiState.update { it.copy(
                            state = CardProcessing,
                            error = null,
                            isIphoneSheetVisible = false,
                        ) }
                    }

                    is SuccessResult -> {
                        // compareAndSet lets only one success or failure, across both result
                        // collectors, stop the payment and report it.
                        if (viewModel.errorHandled.compareAndSet(false, true)) {
                            viewModel.stopPayment(PaymentMethod.NFC)
                            // A success without data is reported as an error instead; the flag
                            // stays set in either case.
                            viewModel.handlePaymentSuccess(result.data ?: return viewModel.handlePaymentError(IllegalStateException("Payment succeeded without a wallet")))
                        } else Unit
                    }

                    is FailureResult -> {}

                    is NfcCardCancelled -> {}
                }.let { }
            }
            else -> {
                val result = value as NfcCardResult
                if (viewModel.errorHandled.get()) return
                when(result) {
                    is NfcCardWaiting -> {}

                    is NfcCardProcessing -> {
                        // The tap is logged only for the first processing result after
                        // AwaitingCard, because the state moves to CardProcessing straight after.
                        if (viewModel.uiState.value.state == AwaitingCard) {
                            viewModel.analyticsTracker.logEvent(UiEventType.WRISTBAND_TAP_DETECTED)
                        }
                        viewModel._uiState.update { it.copy(
                            state = CardProcessing,
                            error = null,
                            isIphoneSheetVisible = false,
                        ) }
                    }

                    is SuccessResult -> {
                        if (viewModel.errorHandled.compareAndSet(false, true)) {
                            viewModel.stopPayment(PaymentMethod.IPHONE)
                            viewModel.handlePaymentSuccess(result.data ?: return viewModel.handlePaymentError(IllegalStateException("Payment succeeded without a wallet")))
                        } else Unit
                    }

                    is FailureResult -> {
                        // This uses the same guard as success, so a failure arriving after a
                        // success is ignored, and the reverse.
                        if (viewModel.errorHandled.compareAndSet(false, true)) {
                            viewModel.stopPayment(PaymentMethod.IPHONE)
                            viewModel.handlePaymentError(result.exception)
                        } else Unit
                    }

                    is NfcCardCancelled -> {
                        // Cancellation stops both jobs and the BLE session and drops the context,
                        // but leaves errorHandled unchanged.
                        viewModel.nfcJob?.cancel()
                        viewModel.bleJob?.cancel()
                        viewModel.bleOperationService.cancelSession()
                        viewModel.paymentContext = null
                        viewModel._uiState.update { it.copy(
                            state = PaymentCancelled,
                            error = null,
                            retapNotice = null,
                            isIphoneSheetVisible = false,
                        ) }
                    }
                }.let { }
            }
        }
    }
}
