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
) {
    companion object {
        /**
         * [copy] as Java calls it: each set bit of [keep] keeps that field of [from] (bit 0 the
         * state … bit 7 the sheet's visibility) in place of the value given.
         */
        @JvmStatic
        fun copy(
            from: PaymentUiState, state: PaymentState, cart: Cart?, token: Token?, error: String?,
            retapNotice: String?, bleQrState: BleQrState?, payWithIphoneButtonState: PayWithIphoneButtonState?,
            isIphoneSheetVisible: Boolean, keep: Int,
        ) = PaymentUiState(
            if (keep and 1 != 0) from.state else state,
            if (keep and 2 != 0) from.cart else cart,
            if (keep and 4 != 0) from.token else token,
            if (keep and 8 != 0) from.error else error,
            if (keep and 16 != 0) from.retapNotice else retapNotice,
            if (keep and 32 != 0) from.bleQrState else bleQrState!!,
            if (keep and 64 != 0) from.payWithIphoneButtonState else payWithIphoneButtonState!!,
            if (keep and 128 != 0) from.isIphoneSheetVisible else isIphoneSheetVisible,
        )
    }
}
