package app

import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Moving a preloaded balance onto a wristband, from the terminal tab: the screen waits for the wristband. */
@RunWith(RobolectricTestRunner::class)
class PreloadTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun prepare() = ProgramStart.prepare()
    }

    @Test
    fun preloadWaitsForTheWristband() {
        val (activity, nav) = ProgramStart.launchSignedIn("transactions_screen")
        ProgramStart.tap(activity, "Terminal")
        ProgramStart.tap(activity, "Sync")
        ProgramStart.waitFor(activity, "the wristband prompt") { "Tap wristband" in ProgramStart.texts(activity) }
        assertEquals("preload_sync", nav.currentDestination?.route)
    }
}
