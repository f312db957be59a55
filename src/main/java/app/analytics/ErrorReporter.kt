package app.analytics

import app.errors.ErrorSite
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Logs an error event and reports the exception to Crashlytics, tagged
 * with the [ErrorSite] under the `where` key and with any extra custom keys.
 *
 * Failures while reporting are swallowed so they never reach the caller.
 */
class ErrorReporter(
    private val tracker: AnalyticsTracker,
    private val crashReporter: FirebaseCrashlytics,
) {
    fun recordError(
        event: SecurityEvent,
        throwable: Exception,
        site: ErrorSite,
        attrs: Map<ParamKey, String>,
    ) {
        // The event is logged before any Crashlytics call, so it is still recorded if reporting
        // fails.
        tracker.logEvent(event)

        if (attrs.isNotEmpty()) {
            // A separate try means a failure while setting attrs still lets the exception be
            // recorded below.
            try {
                val crashlytics = crashReporter
                for ((paramKey, value) in attrs) {
                    crashlytics.setCustomKey(paramKey.key(), value)
                }
            } catch (e: Throwable) {
                // Reporting failures are ignored.
            }
        }

        try {
            val crashlytics = crashReporter
            // Set after attrs, so `where` overrides an attr with the same key.
            crashlytics.setCustomKey("where", site.name)
            crashlytics.recordException(throwable)
        } catch (e: Throwable) {
            // Reporting failures are ignored.
        }
    }
}
