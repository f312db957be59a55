package app

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The catalog layout chosen in the settings is kept: the screen shows it chosen when opened again. */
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

    @Test
    fun chosenLayoutIsKept() {
        val (activity, nav) = ProgramStart.launchSignedIn("transactions_screen")
        ProgramStart.tap(activity, "Settings")
        ProgramStart.tap(activity, "Catalog page layout")
        ProgramStart.tap(activity, "CARD")
        ProgramStart.waitFor(activity, "the choice") { chosen(activity) == "CARD" }

        activity.onBackPressedDispatcher.onBackPressed()
        ProgramStart.settle()
        assertEquals("settings_screen", nav.currentDestination?.route)
        ProgramStart.tap(activity, "Catalog page layout")
        ProgramStart.waitFor(activity, "the kept choice") { chosen(activity) == "CARD" }
    }
}
