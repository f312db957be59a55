package terminal.device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * Id of this terminal device stamped on every transaction: the platform's ANDROID_ID, the same
 * value the API client sends as X-Device-Id, with the same fallback when it cannot be read.
 */
class TerminalDeviceIdProvider(private val context: Context) {

    @SuppressLint("HardwareIds")
    fun getDeviceId(): String =
        try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            null
        } ?: "unknown_device"
}
