package app.wallet.model

import android.graphics.Bitmap
import ble.session.QrPayload

/**
 * A rendered pairing QR code: the payload it encodes and the square bitmap to show.
 */
data class QrCodeImage(
    val payload: QrPayload,
    val bitmap: Bitmap,
)
