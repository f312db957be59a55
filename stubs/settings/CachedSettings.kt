// Stand-in for Firebase Crashlytics' Settings (invented names settings.CachedSettings / settings.SettingsSnapshot); plain holder, Firebase cannot run here.
package settings

class CachedSettings(
    @JvmField val expiresAtMillis: Long,
    @JvmField val sessionData: SessionLimits,
    @JvmField val featureFlagData: FeatureFlags,
    @JvmField val onDemandUploadRatePerMinute: Double,
    @JvmField val onDemandBackoffBase: Double,
    @JvmField val onDemandBackoffStepDurationSeconds: Int,
) {
    /** True once [currentTimeMillis] is past the expiry time. */
    fun isExpired(currentTimeMillis: Long): Boolean = expiresAtMillis < currentTimeMillis
}
