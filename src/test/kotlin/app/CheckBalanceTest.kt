package app

import androidx.compose.ui.semantics.SemanticsActions
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A balance check from the wallet actions: it waits for a wristband, and Cancel leaves it for the
 * screen it came from.
 */
@RunWith(RobolectricTestRunner::class)
class CheckBalanceTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun prepare() = ProgramStart.prepare()
    }

    @Test
    fun balanceCheckWaitsForTheWristband() {
        val (activity, nav) = ProgramStart.launchSignedIn("transactions_screen")
        ProgramStart.tap(activity, "Terminal")
        ProgramStart.tap(activity, "See the tokens on a wristband")
        assertEquals("check_balance", nav.currentDestination?.route)

        ProgramStart.act(activity, "Check balance", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the wristband prompt") { "Tap wristband" in ProgramStart.texts(activity) }
        ProgramStart.act(activity, "Cancel", SemanticsActions.OnClick) { it() }
        assertEquals("terminal_screen", nav.currentDestination?.route)
    }
}
