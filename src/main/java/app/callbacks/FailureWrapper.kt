package app.callbacks

import android.util.Log

/**
 * Failure listeners merged into one class; [kind] picks the body. Kind 27 is the barcode
 * scanner's: a frame that could not be scanned is logged and skipped (the next frame is tried).
 */
class FailureWrapper(@JvmField val kind: Int) : tasks.FailureListener {
    override fun onFailure(exception: Exception) {
        when (kind) {
            27 -> Log.e("BarcodeScannerScreen", "Barcode scanning failed: errorClass=${exception.javaClass.simpleName}")
            else -> throw IllegalStateException("FailureWrapper: unknown kind $kind")
        }
    }
}
