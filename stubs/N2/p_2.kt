// Stand-in for the save lambda of androidx.navigation.compose's NavControllerSaver (short name N2.p_2): saves a nav controller's state via the real NavController.saveState().
package N2

import androidx.navigation.NavController

/** `p_2(0)`: (SaverScope, NavController) -> Bundle? = controller.saveState(). */
class p_2(@Suppress("unused") private val kind: Int) : Ha.e_2 {
    override fun invoke(scope: Any?, controller: Any?): Any? = (controller as NavController).saveState()
}
