// Stand-in for Firebase measurement's raw event logger (origin, name, params, flags, timestamp); plain interface.
package measurement

import android.os.Bundle

interface EventLogger {
    fun logEventRaw(
        origin: String,
        name: String,
        params: Bundle?,
        allowInterceptor: Boolean,
        checkConsent: Boolean,
        timestampMillis: Long,
    )
}
