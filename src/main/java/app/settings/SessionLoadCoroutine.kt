package app.settings

/**
 * The view model's startup load: the user first, then the venue info. Each step logs and swallows
 * its own failure, so the venue load runs even when the user load fails.
 */
internal class SessionLoadCoroutine(
    private val outer: AdvancedSettingsViewModel,
) {
    suspend fun invoke() {
        outer.loadUser()
        outer.loadVenueInfo()
    }
}
