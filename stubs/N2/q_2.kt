// Stand-in for the restore lambda of androidx.navigation.compose's NavControllerSaver (short name N2.q_2): creates a nav controller (as rememberNavController does) and restores the saved Bundle into it.
package N2

import android.content.Context
import android.os.Bundle

/** `q_2(context, 0)`: (Bundle) -> NavHostController = createNavController(context).apply { restoreState(it) }. */
class q_2(private val context: Context, @Suppress("unused") private val kind: Int) : Ha.c_2 {
    override fun invoke(saved: Any?): Any? {
        val controller = M2.x_2(context)
        controller.restoreState(saved as Bundle?)
        return controller
    }
}
