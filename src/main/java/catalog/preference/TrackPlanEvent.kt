/*
 * Runs one confirmed plan through a PreloadLoader built from the tap's request, and sends every
 * state it emits to a StateCollector for the view model.
 */
package catalog.preference

import app.balance4.MaterializationPlan
import app.materialization.PreloadLoader
import app.materialization.TapContext
import app.balance4.PreferenceState
import kotlinx.coroutines.flow.flow

internal class TrackPlanEvent(
    private val viewModel: CatalogPreferenceViewModel,
    private val plan: MaterializationPlan,
    private val request: TapContext,
) {
    suspend fun run() {
        val balance4 = PreloadLoader(
            deps = viewModel.logger,
            wallet = request.wallet,
            plan = plan,
            customerName = request.customerName.orEmpty(),
            eventId = request.eventId,
            nowEpoch = request.computedAtEpoch,
        )
        // The loader is given the flow's collector and emits into it itself.
        flow<PreferenceState> { balance4(this) }.collect(StateCollector(viewModel, 0))
    }
}
