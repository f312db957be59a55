package app

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A wristband repair is authorised by the signed-in operator's own password: none or a wrong one
 * is refused, the right one asks for the wristband.
 */
@RunWith(RobolectricTestRunner::class)
class WristbandRepairTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun prepare() = ProgramStart.prepare()
    }

    @Test
    fun operatorPasswordAuthorisesTheRepair() {
        val (activity, _) = ProgramStart.launchSignedIn("transactions_screen")
        ProgramStart.tap(activity, "Settings")
        ProgramStart.tap(activity, "Wristband repair")
        ProgramStart.act(activity, "Repair wristband", SemanticsActions.OnClick) { it() }
        ProgramStart.act(activity, "Start repair", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the missing password") { "Enter the password" in ProgramStart.texts(activity) }

        ProgramStart.act(activity, "Password", SemanticsActions.SetText) { it(AnnotatedString("not-the-password")) }
        ProgramStart.act(activity, "Start repair", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the refusal") { "Wrong password" in ProgramStart.texts(activity) }

        ProgramStart.act(activity, "Repair wristband", SemanticsActions.OnClick) { it() }
        ProgramStart.act(activity, "Password", SemanticsActions.SetText) { it(AnnotatedString("Cashier#2024")) }
        ProgramStart.act(activity, "Start repair", SemanticsActions.OnClick) { it() }
        ProgramStart.waitFor(activity, "the wristband prompt") { "Scan wristband" in ProgramStart.texts(activity) }
    }
}
