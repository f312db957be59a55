package app.qr

import android.graphics.Bitmap
import app.ble.gattserver.qr.BleQrState

// The QR states of the iPhone (BLE) payment sheet, as the sheet's QR area draws them
// (app.payment.ui.showQrCode).

/** The QR code is ready: [bitmap] is drawn on a white square. */
data class QrBitmap(val bitmap: Bitmap) : BleQrState

/** No QR code yet: a spinner with "Generating QR code…". */
object QrEmpty : BleQrState

/** The QR code is being replaced by a new one: spinners in the QR area and the sheet footer. */
object QrRegenerating : BleQrState

/** The QR code is loading: the QR area stays empty. */
object QrLoading : BleQrState

/** The QR code could not be made: the QR area stays empty. */
object QrError : BleQrState
