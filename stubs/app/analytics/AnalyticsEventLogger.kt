// Stand-in for Firebase Crashlytics' AnalyticsEventLogger (invented name app.analytics.AnalyticsEventLogger): logs a Crashlytics event to Analytics; plain interface, Firebase cannot run here.
package app.analytics

import android.os.Bundle

interface AnalyticsEventLogger {
    fun logEvent(bundle: Bundle)
}
