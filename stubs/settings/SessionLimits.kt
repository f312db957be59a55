// Stand-in for Firebase Crashlytics' Settings.SessionData (invented name settings.SessionLimits); plain holder, Firebase cannot run here.
package settings

class SessionLimits(@JvmField val maxCustomExceptionEvents: Int, @JvmField val maxCompleteSessionsCount: Int)
