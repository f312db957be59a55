package app

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import app.di.factory.AppComponent
import com.symetia.mobile.terminal.WalletApp
import credentials.CredentialsStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import qrpayment.ApiCredentials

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
        val activity = ProgramStart.launch().get()
        val graph = (RuntimeEnvironment.getApplication() as WalletApp).component.c() as AppComponent
        runBlocking {
            (graph.provider45.get() as CredentialsStore)
                .saveCredentials(ApiCredentials("rnp8GlRc-mEnF-yraiKJ34rcJmDECs50", "b362e02e-095e-417d-8b25-d94c7ad69459"))
        }
        val navController = ProgramStart.navController(activity)
        navController.navigate("login_screen")
        ProgramStart.settle()

        fun signIn(password: String) {
            ProgramStart.act(activity, "email_field", SemanticsActions.SetText) { it(AnnotatedString("cashier@harbour.example")) }
            ProgramStart.act(activity, "password_field", SemanticsActions.SetText) { it(AnnotatedString(password)) }
            ProgramStart.act(activity, "Sign in", SemanticsActions.OnClick) { it() }
            // The request runs on the IO threads: wait until the screen leaves its loading state.
            repeat(100) {
                if (ProgramStart.texts(activity).contains("Sign in") || navController.currentDestination?.route != "login_screen") return
                Thread.sleep(50)
                ProgramStart.settle()
            }
        }

        signIn("not-the-password")
        val texts = ProgramStart.texts(activity)
        assertEquals("login_screen", navController.currentDestination?.route)
        assertTrue("no error shown: $texts", texts.contains(activity.getString(app.R.string.error_invalid_credentials)))

        signIn("Cashier#2024")
        assertEquals("sync_screen", navController.currentDestination?.route)
    }
}
