package app

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The settings tab: the signed-in cashier's details, the team, and logging out, which takes the
 * terminal back to the sign-in screen.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun prepare() = ProgramStart.prepare()
    }

    @Test
    fun profileTeamAndLogOut() {
        val (activity, nav) = ProgramStart.launchSignedIn("transactions_screen")
        ProgramStart.tap(activity, "Settings")
        // The about card names the app's version (the one its requests announce).
        assertTrue("${ProgramStart.texts(activity)}", "Terminal · Version 1.2.0" in ProgramStart.texts(activity))

        ProgramStart.tap(activity, "Signed in on this terminal")
        ProgramStart.waitFor(activity, "the cashier's details") { "cashier@harbour.example" in ProgramStart.texts(activity) }
        ProgramStart.tap(activity, "Back")
        ProgramStart.tap(activity, "Active staff")
        ProgramStart.waitFor(activity, "the team") { nav.currentDestination?.route == "team_screen" }
        // The team has no back arrow: the device's back button leaves it.
        activity.onBackPressedDispatcher.onBackPressed()
        ProgramStart.settle()

        ProgramStart.tap(activity, "Log out")
        ProgramStart.tap(activity, "Sign out")
        ProgramStart.waitFor(activity, "the sign-in screen") { nav.currentDestination?.route == "login_screen" }
        assertTrue("${ProgramStart.texts(activity)}", "Sign in with your staff account" in ProgramStart.texts(activity))
        assertEquals("login_screen", nav.currentDestination?.route)
    }
}
