// Stand-in for Firebase Crashlytics' Settings.FeatureFlagData (invented name settings.FeatureFlags); plain holder, Firebase cannot run here.
package settings

class FeatureFlags(@JvmField val collectReports: Boolean, @JvmField val collectAnrs: Boolean, @JvmField val collectBuildIds: Boolean)
