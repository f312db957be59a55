package app

import java.util.concurrent.CountDownLatch
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The terminal settings show the enrolment and the venue key; Refresh keys fetches the key again, and a
 * refresh that fails or is left keeps the key in use for sales.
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

        // A refresh left while the server is busy, and one that the server refuses, keep the key for sales.
        val release = CountDownLatch(1)
        ProgramStart.serverBusyUntil(release)
        ProgramStart.tap(activity, "Refresh keys")
        ProgramStart.leave(activity)
        release.countDown()
        ProgramStart.waitForVenueKey(activity)
        ProgramStart.tap(activity, "Terminal settings")
        ProgramStart.server.inService(false)
        ProgramStart.tap(activity, "Refresh keys")
        ProgramStart.waitFor(activity, "the failed refresh") { ProgramStart.texts(activity).any { it.startsWith("Key refresh failed") } }
        ProgramStart.server.inService(true)
        ProgramStart.leave(activity)
        ProgramStart.sellWaterAndHotDog(activity)
    }
}
