package app

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The catalog layout chosen in the settings is kept (the screen shows it chosen when opened again) and
 * the charge screen's catalog follows it.
 */
@RunWith(RobolectricTestRunner::class)
class CatalogLayoutTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun prepare() = ProgramStart.prepare()
    }

    /** The title of the option whose radio button is on. */
    private fun chosen(activity: com.symetia.mobile.terminal.MainActivity): String? =
        ProgramStart.nodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.Selected) == true }
            ?.parent?.children?.firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text }

    /** Where the text [label] starts on the screen, from the left. */
    private fun left(activity: com.symetia.mobile.terminal.MainActivity, label: String): Float =
        ProgramStart.nodes(activity).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true }.boundsInRoot.left

    @Config(qualifiers = "h1600dp")
    @Test
    fun chosenLayoutIsKeptAndTheCatalogFollowsIt() {
        val (activity, nav) = ProgramStart.launchSignedIn("transactions_screen")
        ProgramStart.tap(activity, "Settings")
        ProgramStart.tap(activity, "Catalog page layout")
        ProgramStart.tap(activity, "List")
        ProgramStart.waitFor(activity, "the choice") { chosen(activity) == "List" }

        activity.onBackPressedDispatcher.onBackPressed()
        ProgramStart.settle()
        assertEquals("settings_screen", nav.currentDestination?.route)
        ProgramStart.tap(activity, "Catalog page layout")
        ProgramStart.waitFor(activity, "the kept choice") { chosen(activity) == "List" }

        // The charge screen lists the products one under another.
        repeat(2) { activity.onBackPressedDispatcher.onBackPressed() }
        ProgramStart.tap(activity, "Charge")
        ProgramStart.waitFor(activity, "the catalog") { "Hot dog x450" in ProgramStart.texts(activity) }
        assertEquals(listOf(left(activity, "Cola x1")), listOf("Water x300", "Hot dog x450").map { left(activity, it) }.distinct())
    }
}
