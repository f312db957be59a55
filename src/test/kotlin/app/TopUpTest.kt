package app

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A top-up once the venue data is on the terminal, from the terminal tab: the screen offers the
 * venue's peso token, takes an amount and asks for the wristband to write it to.
 */
@RunWith(RobolectricTestRunner::class)
class TopUpTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun prepare() = ProgramStart.prepare()
    }

    @Test
    fun topUpAsksForTheWristband() {
        val (activity, _) = ProgramStart.launchSignedIn("transactions_screen")

        ProgramStart.tap(activity, "Terminal")
        ProgramStart.tap(activity, "Add tokens to a wristband or phone")
        ProgramStart.waitFor(activity, "the amount field") { "Top-up amount" in ProgramStart.texts(activity) }
        ProgramStart.act(activity, "Top-up amount", SemanticsActions.SetText) { it(AnnotatedString("500")) }
        ProgramStart.tap(activity, "Top up")
        ProgramStart.waitFor(activity, "the wristband prompt") { "Tap wristband" in ProgramStart.texts(activity) }
    }
}
