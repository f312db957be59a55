package app.haptics

import android.os.Build
import android.os.VibrationEffect
import androidx.annotation.RequiresApi

/** The vibration a scanner plays when it accepts a code (API 26+; older devices vibrate 50 ms directly). */
object VibrationPatterns {
    /** A single 50 ms pulse at the device's default strength. */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun shortEffect(): VibrationEffect = VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE)

    /** The same 50 ms pulse, for the barcode scanner. */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun createEffect(): VibrationEffect = shortEffect()
}
