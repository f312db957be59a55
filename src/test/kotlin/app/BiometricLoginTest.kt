package app

import androidx.compose.ui.semantics.SemanticsActions
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBiometricPrompt

/**
 * On a terminal with a fingerprint sensor, a password sign-in keeps the operator's credentials for
 * biometric sign-in; after a log-out the sign-in screen offers it, and a recognised finger signs
 * the operator in again.
 */
@RunWith(RobolectricTestRunner::class)
class BiometricLoginTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun prepare() = ProgramStart.prepare()
    }

    @Test
    fun operatorSignsInAgainWithBiometrics() {
        ProgramStart.enrolFingerprint()
        val (activity, nav) = ProgramStart.launchSignedIn("transactions_screen")

        ProgramStart.logOut(activity)
        ProgramStart.waitFor(activity, "login_screen") { nav.currentDestination?.route == "login_screen" }
        ProgramStart.act(activity, "Sign in with biometrics", SemanticsActions.OnClick) { it() }
        assertEquals("Sign in", ShadowBiometricPrompt.getCurrentPrompt()?.title)

        // The terminal is turned while the prompt is up: the prompt closes, and the screen offers it again.
        val again = ProgramStart.recreate()
        val nav2 = ProgramStart.navController(again)
        ProgramStart.waitFor(again, "the sign-in button, not busy") { "Sign in" in ProgramStart.texts(again) }
        ProgramStart.act(again, "Sign in with biometrics", SemanticsActions.OnClick) { it() }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        ProgramStart.waitFor(again, "transactions_screen") { nav2.currentDestination?.route == "transactions_screen" }
    }
}
