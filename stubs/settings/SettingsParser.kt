// Stand-in for Firebase Crashlytics' SettingsJsonTransform (invented names settings.SettingsParser / settings.SettingsTransform); plain interface.
package settings

import clock.TimeSource
import org.json.JSONException
import org.json.JSONObject

interface SettingsParser {
    /** Builds settings from the cached or fetched JSON; [timeSource] dates the expiry. */
    @Throws(JSONException::class)
    fun parse(timeSource: TimeSource, json: JSONObject): CachedSettings
}
