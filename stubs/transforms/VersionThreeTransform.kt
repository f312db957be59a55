// Stand-in for Firebase Crashlytics' SettingsV3JsonTransform (invented name transforms.VersionThreeTransform; kind selects the merged role): reads version 3 settings JSON.
package transforms

import clock.TimeSource
import org.json.JSONObject
import settings.CachedSettings
import settings.FeatureFlags
import settings.SessionLimits
import settings.SettingsParser

class VersionThreeTransform(@JvmField val kind: Int) : SettingsParser {

    /**
     * Missing values take the defaults: cache duration 3600 s, 10 uploads a minute, backoff base
     * 1.2 and step 60 s, 8 custom exception events. "features" is required. Without "expires_at"
     * the settings expire cache_duration seconds after [timeSource]'s now.
     */
    override fun parse(timeSource: TimeSource, json: JSONObject): CachedSettings {
        val cacheDuration = json.optInt("cache_duration", 3600)
        val uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val backoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val backoffStep = json.optInt("on_demand_backoff_step_duration_seconds", 60)
        val session = if (json.has("session")) json.getJSONObject("session") else JSONObject()
        val sessionData = SessionLimits(session.optInt("max_custom_exception_events", 8), 0)
        val features = json.getJSONObject("features")
        val featureFlags = FeatureFlags(
            features.optBoolean("collect_reports", true),
            features.optBoolean("collect_anrs", false),
            features.optBoolean("collect_build_ids", false),
        )
        val expiresAt = if (json.has("expires_at")) {
            json.optLong("expires_at")
        } else {
            timeSource.now() + cacheDuration * 1000L
        }
        return CachedSettings(expiresAt, sessionData, featureFlags, uploadRate, backoffBase, backoffStep)
    }
}
