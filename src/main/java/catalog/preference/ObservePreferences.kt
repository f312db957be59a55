package catalog.preference

import app.materialization.computeMaterializationPlanFlow

internal class ObservePreferences(
    private val viewModel: CatalogPreferenceViewModel,
) {
    suspend fun invoke() {
        // The tap a plan was computed for is kept as the pending request, for the write that
        // follows a confirmation.
        val flow = viewModel.preferenceRepository.computeMaterializationPlanFlow { request ->
            viewModel.pendingRequest = request
        }

        // This uses 1 here, where TrackPlanEvent uses 0.
        flow.collect(StateCollector(viewModel, 1))
    }
}
