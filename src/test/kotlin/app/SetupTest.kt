package app

import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.ColorUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A new terminal is set up from its QR code, from the start: on a fresh install the program opens
 * the QR setup screen and asks for the camera; the operator allows it and holds the venue's setup
 * code in front of the camera. The program stores the credentials and opens the sign-in screen;
 * once the cashier has signed in it exchanges them for an app token, enrols the terminal's
 * hardware key with its attestation and fetches the venue master secret on the way to the main
 * screens. A code that isn't a setup code shows the program's error and sets nothing up; without
 * the camera the screen offers the settings. The test prints the screens, which is also the
 * README's command for the setup.
 */
@RunWith(RobolectricTestRunner::class)
class SetupTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun prepare() = ProgramStart.prepare()
    }

    @Test
    fun terminalIsSetUpFromItsQrCode() {
        val activity = ProgramStart.launch().get()
        val navController = ProgramStart.navController(activity)
        println("Fresh install: ${ProgramStart.texts(activity)}")
        ProgramStart.answerCameraRequest(activity, allow = true)
        println("Camera allowed: ${ProgramStart.texts(activity)}")

        ProgramStart.showToCamera(ProgramStart.setupCode())
        // The scanner may pass the code on from more than one frame: it has to be gone, and one sign-in screen shown.
        ProgramStart.waitFor(activity, "login_screen") {
            navController.currentDestination?.route == "login_screen" &&
                ProgramStart.texts(activity).let { "Scan QR code" !in it && it.count { text -> text == "Welcome" } == 1 }
        }
        println("Setup code in front of the camera: ${ProgramStart.texts(activity)}")
        assertEquals(ProgramStart.terminalCredentials(), ProgramStart.storedCredentials())

        ProgramStart.signIn(activity, "Cashier#2024")
        ProgramStart.waitFor(activity, "transactions_screen") { navController.currentDestination?.route == "transactions_screen" }
        println("Signed in: ${ProgramStart.texts(activity)}")
        val terminalId = ProgramStart.terminalCredentials().terminalId
        val state = ProgramStart.server.state
        synchronized(state) {
            assertTrue("the terminal's key is not enrolled", state.enrolledKeys.containsKey(terminalId))
            assertTrue("no master secret was fetched", state.nonces.values.any { it.terminalId == terminalId && it.used })
        }
    }

    @Test
    @Config(qualifiers = "land", fontScale = 1.5f)
    fun foreignCodeShowsTheErrorAndSetsNothingUp() {
        val activity = ProgramStart.launch().get()
        ProgramStart.answerCameraRequest(activity, allow = true)
        // Turned, with large fonts, the text above the frame is laid out whole (to within the empty space
        // under the letters).
        val label = activity.getString(R.string.camera_frame_title)
        val cut = ProgramStart.textLayout(activity, label).let { it.multiParagraph.height - it.size.height }
        assertTrue("$label: $cut", cut <= activity.resources.displayMetrics.density)

        ProgramStart.showToCamera("https://harbour.example/menu")
        val error = activity.getString(R.string.qr_error_not_setup_code)
        ProgramStart.waitFor(activity, "the error") { ProgramStart.texts(activity).contains(error) }
        // The message under the frame is readable on the preview dimmed around it (75% black over white).
        val contrast = ColorUtils.calculateContrast(ProgramStart.textLayout(activity, error).layoutInput.style.color.toArgb(), 0xFF404040.toInt())
        assertTrue("$contrast", contrast >= 4.5)
        assertEquals("bootstrap_setup", ProgramStart.navController(activity).currentDestination?.route)
        assertNull(ProgramStart.storedCredentials())
    }

    @Test
    fun deniedCameraOffersTheSettings() {
        val activity = ProgramStart.launch().get()
        ProgramStart.answerCameraRequest(activity, allow = false)
        val title = activity.getString(R.string.camera_permission_title)
        assertTrue("no settings dialog: ${ProgramStart.texts(activity)}", ProgramStart.texts(activity).contains(title))
        assertTrue(ProgramStart.texts(activity).contains(activity.getString(R.string.button_confirm)))
        // Cancel closes the dialog (the first commit's StateUpdateAction kind 1).
        ProgramStart.tap(activity, "Cancel")
        assertFalse("settings dialog still shown: ${ProgramStart.texts(activity)}", ProgramStart.texts(activity).contains(title))
    }
}
