/*
 * Starts a charge hand-off in a new coroutine on the given scope each time it is invoked, and
 * picks which navigate lambda runs by kind. invoke returns at once, without waiting for the charge
 * result.
 */
package app.charge

import H0.E3_2
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChargeTask(
    private val scope: CoroutineScope,
    private val viewModel: ChargeViewModel,
    private val navController: NavController,
    private val params: E3_2,
    private val productId: String,
    private val categoryId: String,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        // Kind 0 runs ChargeNavigateLambda, and any other value, negatives included, runs
        // ChargeNavigateAltLambda.
        when (kind) {
            0 -> scope.launch {
                ChargeNavigateLambda(viewModel, navController, scope, params, productId, categoryId)()
            }
            else -> scope.launch {
                ChargeNavigateAltLambda(viewModel, navController, scope, params, productId, categoryId)()
            }
        }
    }
}
