package app.charge

import androidx.navigation.NavController

/**
 * Closes the charge surface by going to the transactions screen.
 */
internal class ChargeCloseFunction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        // launchSingleTop keeps a second transactions screen from stacking when it is already on
        // top.
        navController.navigate("transactions_screen") { launchSingleTop = true }
    }
}
