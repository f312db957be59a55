package app.payment2

import app.ble.gattserver.qr.BleQrState
import app.cart2.Cart
import app.ui2.PaymentState
import app.wallet.model.Token
import iphone.PayWithIphoneButtonState
import iphone.ScreenState

/**
 * Complete UI state for payment processing.
 *
 * This state holds:
 * - Current PaymentState (idle, processing, success, failed, etc.)
 * - Current cart being processed
 * - Selected payment token
 * - Error messages
 * - iPhone UI state
 *
 * @property state Current payment lifecycle state
 * @property cart Current shopping cart, null if not loaded
 * @property token Selected payment token, null if none selected
 * @property error Human-readable error message, null if no error
 * @property retapNotice Human-readable retap prompt message, null if none
 * @property bleQrState Current iPhone advertising/QR state
 * @property payWithIphoneButtonState Current Pay with iPhone button state
 * @property isIphoneSheetVisible Whether the iPhone QR code sheet is visible
 */
data class PaymentUiState(
    val state: PaymentState = PaymentIdle,
    val cart: Cart? = null,
    val token: Token? = null,
    val error: String? = null,
    val retapNotice: String? = null,
    val bleQrState: BleQrState = BleQrState.Idle,
    val payWithIphoneButtonState: PayWithIphoneButtonState = ScreenState.Idle,
    val isIphoneSheetVisible: Boolean = false,
)
