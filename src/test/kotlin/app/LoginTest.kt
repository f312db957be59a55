package app

import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An operator signs in on the login screen of a terminal that has been set up: a wrong password
 * shows the app's error and stays; the right one opens the preparation of the venue data.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun prepare() = ProgramStart.prepare()
    }

    @Test
    fun operatorSignsIn() {
        val (activity, navController) = ProgramStart.launchSetUp()

        ProgramStart.signIn(activity, "not-the-password")
        val error = activity.getString(app.R.string.error_invalid_credentials)
        ProgramStart.waitFor(activity, "the error") { ProgramStart.texts(activity).contains(error) }
        assertEquals("login_screen", navController.currentDestination?.route)

        ProgramStart.signIn(activity, "Cashier#2024")
        ProgramStart.waitFor(activity, "sync_screen") { navController.currentDestination?.route == "sync_screen" }
    }
}
