/*
 * Runs the view model's charge check and, only when it returns Proceed, passes the navigation
 * controller, scope, params and both IDs on to handleScanResult.
 */
package app.charge

import app.ui2.handleScanResult
import H0.E3_2
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope

internal class ChargeNavigateAltLambda(
    private val viewModel: ChargeViewModel,
    private val navController: NavController,
    private val scope: CoroutineScope,
    private val params: E3_2,
    private val productId: String,
    private val categoryId: String
) {
    suspend operator fun invoke() {
        when (viewModel.charge()) {
            ChargeResult.Proceed -> {
                handleScanResult(viewModel, navController as M2.x_2, scope as Ta.A_2, params, productId, categoryId)
            }
            // Invalid and Busy need nothing here; charge() already logs both and flags the cart
            // error for Invalid.
            ChargeResult.Invalid, ChargeResult.Busy -> {
                Unit
            }
        }
    }
}
