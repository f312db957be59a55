package catalog.preference

import app.balance4.MaterializationPlan
import app.materialization.PreloadLoader
import app.materialization.TapContext

/**
 * Runs a PreloadLoader for one plan and tap request. Its emissions go to the view model through
 * StateCollector.
 */
internal class TrackPlanEvent(
    private val viewModel: CatalogPreferenceViewModel,
    private val plan: MaterializationPlan,
    private val request: TapContext,
) {
    suspend fun run() {
        val balance4 = PreloadLoader(
            logger = viewModel.logger,
            userId = request.wallet,
            plan = plan,
            customerName = request.customerName,
            eventId = request.eventId,
            billingCutoffLocal = request.computedAtEpoch,
        )
        // This uses 0 here, where ObservePreferences uses 1.
        balance4.collect(StateCollector(viewModel, 0))
    }
}
