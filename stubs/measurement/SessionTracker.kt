// Stand-in for Firebase measurement's session manager: preferences with the session fields, a verbose logger and the event sink; plain stand-in, Firebase cannot run here.
package measurement

import android.os.Bundle
import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

abstract class SessionTracker(
    /** The measurement host (a MeasurementHost). */
    @JvmField val host: Any,
) {
    private val prefs = Prefs()
    private val logger = TrackerLogger()

    /** Throws unless called on the measurement worker thread. */
    abstract fun checkOnWorkerThread()

    /** Throws unless the tracker has been initialised. */
    abstract fun checkInitialized()

    abstract fun events(): Events

    fun prefs(): Prefs = prefs

    fun logger(): TrackerLogger = logger

    interface Events {
        fun setUserProperty(timestampMillis: Long, value: Any, origin: String, name: String)

        fun logEvent(timestampMillis: Long, params: Bundle, origin: String, name: String)
    }

    class Prefs(private val sessionTimeoutMillis: Long = 30 * 60 * 1000L) {
        val newSessionPending = AtomicBoolean(false)
        val lastActivityTime = AtomicLong(0L)
        val sessionId = AtomicLong(0L)
        val rolloutState = AtomicReference<String?>(null)

        /** True when more than the session timeout passed since the last activity. */
        fun isSessionExpired(nowMillis: Long): Boolean = nowMillis - lastActivityTime.get() > sessionTimeoutMillis
    }

    class TrackerLogger {
        val verbose = Channel("FA")

        class Channel(private val tag: String) {
            fun log(message: String) {
                Log.v(tag, message)
            }

            fun logValue(value: Any?, message: String) {
                Log.v(tag, "$message: $value")
            }
        }
    }
}
