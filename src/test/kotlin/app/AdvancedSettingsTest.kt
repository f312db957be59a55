package app

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The terminal settings show the enrolment and the venue key; Refresh keys fetches the key again. */
@RunWith(RobolectricTestRunner::class)
class AdvancedSettingsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun prepare() = ProgramStart.prepare()
    }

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
    }
}
