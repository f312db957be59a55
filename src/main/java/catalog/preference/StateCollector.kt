package catalog.preference

import app.balance4.NeedsConfirmation
import app.balance4.PreferenceState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Publishes the states of the preload flows to [viewModel]. Kind 1 collects the plan's
 * computation, whose confirmation request also selects the plan for the write; kind 0 collects
 * the write.
 */
internal class StateCollector(
    private val viewModel: CatalogPreferenceViewModel,
    private val kind: Int,
) : FlowCollector<PreferenceState> {
    override suspend fun emit(value: PreferenceState) {
        if (kind == 1 && value is NeedsConfirmation) {
            viewModel.selectedPlan = value.plan
        }
        viewModel.stateFlow.value = value
    }
}
