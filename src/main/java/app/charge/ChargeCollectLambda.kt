/*
 * Hands each state-flow value to handleNavigationResult; invoke suspends until cancelled, as
 * StateFlow collection never ends.
 */
package app.charge

import M2.d_2
import kotlinx.coroutines.flow.StateFlow

internal class ChargeCollectLambda(
    private val flow: StateFlow<Any?>,
    private val viewModel: ChargeViewModel,
    private val entry: d_2
) {
    suspend operator fun invoke() {
        flow.collect { value -> handleNavigationResult(viewModel, entry, value) }
    }
}
