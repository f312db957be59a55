package app

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The terminal settings show the enrolment and the venue key; Refresh keys fetches the key again, and a
 * refresh that fails keeps the key in use for sales.
 */
@RunWith(RobolectricTestRunner::class)
class AdvancedSettingsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun prepare() = ProgramStart.prepare()
    }

    // A tall screen, so the catalog's list composes all its rows.
    @Config(qualifiers = "h1600dp")
    @Test
    fun refreshKeys() {
        val (activity, _) = ProgramStart.launchSignedIn("transactions_screen")
        ProgramStart.tap(activity, "Settings")
        ProgramStart.tap(activity, "Terminal settings")
        // The key is refreshed for the venue shown: before the venue has loaded, a refresh fails with "No venue loaded".
        ProgramStart.waitFor(activity, "the enrolment and the venue") {
            ProgramStart.texts(activity).let { texts -> texts.any { it.startsWith("Enrolled since") } && "Harbour Stage" in texts }
        }
        ProgramStart.tap(activity, "Refresh keys")
        ProgramStart.waitFor(activity, "the refreshed key") { "Keys refreshed" in ProgramStart.texts(activity) }

        ProgramStart.server.inService(false)
        ProgramStart.tap(activity, "Refresh keys")
        ProgramStart.waitFor(activity, "the failed refresh") { ProgramStart.texts(activity).any { it.startsWith("Key refresh failed") } }
        ProgramStart.server.inService(true)
        ProgramStart.leave(activity)
        ProgramStart.sellWaterAndHotDog(activity)
    }
}
