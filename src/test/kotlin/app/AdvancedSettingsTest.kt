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
        ProgramStart.waitFor(activity, "the enrolment") { ProgramStart.texts(activity).any { it.startsWith("Enrolled since") } }
        ProgramStart.tap(activity, "Refresh keys")
        ProgramStart.waitFor(activity, "the refreshed key") { "Keys refreshed" in ProgramStart.texts(activity) }
    }
}
