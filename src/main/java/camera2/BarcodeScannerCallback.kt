package camera2

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.util.Log
import app.haptics.VibrationPatterns
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Takes the codes the barcode scanner reads inside its scan area (through LambdaDispatcher). A code
 * counts once it has been read twice in a row; then the analysis stops, the terminal beeps and
 * vibrates, and the code goes back to the screen that opened the scanner, in its SavedStateHandle
 * under "scanned_barcode", as that screen is shown again.
 *
 * The states are the scanner screen's: [confirmed] (a code was taken; later reads are ignored),
 * [armed] (reads are taken only while true), [pendingCode] and [readCount] (the code read last and
 * how many times in a row). [analysis], [scope] and [expiry] are the analysis use case, the
 * screen's scope and its remaining state, kept with the callback.
 */
class BarcodeScannerCallback(
    @JvmField val analysis: G_2,
    @JvmField val context: Context,
    @JvmField val navController: M2.x_2,
    @JvmField val scope: Ta.A_2,
    @JvmField val confirmed: K0.c0_2,
    @JvmField val armed: K0.c0_2,
    @JvmField val pendingCode: K0.c0_2,
    @JvmField val readCount: K0.h0_2,
    @JvmField val expiry: K0.c0_2,
) : (String) -> Unit {

    /** No more frames are analysed once a code is taken. */
    fun onBarcodeConfirmed() {
        analysis.C()
    }

    override fun invoke(code: String) {
        if (confirmed.value as Boolean || !(armed.value as Boolean)) return
        // A code must be read twice in a row; a different code starts the count again at 1.
        if (code == pendingCode.value) {
            readCount.intValue = readCount.intValue + 1
            Log.d(TAG, "Same barcode detected: $code, count: ${readCount.intValue}")
        } else {
            pendingCode.value = code
            readCount.intValue = 1
            Log.d(TAG, "New barcode detected: $code, resetting count")
        }
        if (readCount.intValue < 2) return

        confirmed.value = true
        armed.value = false
        pendingCode.value = null
        readCount.intValue = 0
        Log.d(TAG, "Barcode confirmed: $code")
        onBarcodeConfirmed()

        // A failure to beep or vibrate is reported; the code is still handed back.
        try {
            val tone = ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100)
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150)
            Handler(Looper.getMainLooper()).postDelayed({ tone.release() }, 150L + 100L)
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator?.vibrate(VibrationPatterns.createEffect())
            } else {
                @Suppress("DEPRECATION")
                vibrator?.vibrate(50L)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error playing sound or vibration: errorClass=tone_or_vibrator")
            try {
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.setCustomKey("where", "REGISTRATION")
                crashlytics.recordException(IllegalStateException("Barcode beep / vibrate failed: errorClass=tone_or_vibrator"))
            } catch (ignored: Throwable) {
            }
        }

        // Stored before navigating back, so the value is there when that screen is current again.
        navController.previousBackStackEntry?.savedStateHandle?.set("scanned_barcode", code)
        Log.d(TAG, "Navigating back to previous screen")
        navController.popBackStack()
    }

    private companion object {
        const val TAG = "BarcodeScannerScreen"
    }
}
