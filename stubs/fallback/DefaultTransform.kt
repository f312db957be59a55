// Stand-in for Firebase Crashlytics' DefaultSettingsJsonTransform (invented name fallback.DefaultTransform; kind selects the merged role): the JSON is not read, default settings come back.
package fallback

import clock.TimeSource
import org.json.JSONObject
import settings.CachedSettings
import settings.FeatureFlags
import settings.SessionLimits
import settings.SettingsParser

class DefaultTransform(@JvmField val kind: Int) : SettingsParser {

    /** Default settings (reports on, ANRs and build ids off), expiring one hour from now. */
    override fun parse(timeSource: TimeSource, json: JSONObject): CachedSettings =
        CachedSettings(
            System.currentTimeMillis() + 3600000L,
            SessionLimits(8, 0),
            FeatureFlags(true, false, false),
            10.0,
            1.2,
            60,
        )
}
