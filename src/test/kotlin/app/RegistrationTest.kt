package app

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An operator registers a new wristband from the terminal tab: an empty form says what is missing,
 * a malformed email is refused; with the customer's name and email the screen asks for the
 * wristband, and Go back returns to the form.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun prepare() = ProgramStart.prepare()
    }

    @Test
    fun formAsksForTheWristband() {
        val (activity, _) = ProgramStart.launchSignedIn("transactions_screen")
        ProgramStart.tap(activity, "Terminal")
        ProgramStart.tap(activity, "Link a new wristband to a customer")

        ProgramStart.tap(activity, "Next")
        val texts = ProgramStart.texts(activity)
        assertTrue("$texts", texts.containsAll(listOf("Enter a name", "Enter an email address")))

        ProgramStart.act(activity, "Name", SemanticsActions.SetText) { it(AnnotatedString("Ada Lovelace")) }
        ProgramStart.act(activity, "Email", SemanticsActions.SetText) { it(AnnotatedString("ada@")) }
        ProgramStart.tap(activity, "Next")
        assertTrue("${ProgramStart.texts(activity)}", "Enter a valid email address" in ProgramStart.texts(activity))

        ProgramStart.act(activity, "Email", SemanticsActions.SetText) { it(AnnotatedString("ada@example.com")) }
        ProgramStart.tap(activity, "Next")
        ProgramStart.waitFor(activity, "the wristband prompt") { "Tap wristband" in ProgramStart.texts(activity) }

        ProgramStart.tap(activity, "Go back")
        ProgramStart.waitFor(activity, "the form") { "Next" in ProgramStart.texts(activity) }
    }
}
