package app

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The program's start: WalletApp is created, MainActivity launches, and on a fresh install the nav
 * host opens its start destination, the terminal setup from a bootstrap QR code. The test prints
 * what the screen shows, which is also the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun prepare() = ProgramStart.prepare()
    }

    @Test
    fun freshInstallOpensTerminalSetup() {
        val activity = ProgramStart.launch().get()
        val texts = ProgramStart.texts(activity)
        println("The screen shows: $texts")
        assertTrue("the terminal setup screen is not shown: $texts", texts.contains("Scan QR code"))
    }

    /** With the NFC reader switched off, the start asks once to switch it on. */
    @Test
    fun nfcSwitchedOffIsAskedForOnce() {
        ProgramStart.launch(nfcOn = false)
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })
    }
}
