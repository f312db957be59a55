package catalog.preference

import app.materialization.ComputeMaterializationPlanFlow

internal class ObservePreferences(
    private val viewModel: CatalogPreferenceViewModel,
) {
    suspend fun invoke() {
        // optInContext is a lambda, so the current view model state is read each time it is
        // called.
        val flow = ComputeMaterializationPlanFlow(
            preferenceRepository = viewModel.preferenceRepository,
            optInContext = { viewModel.state.value },
        )

        // This uses 1 here, where TrackPlanEvent uses 0.
        flow.collect(StateCollector(viewModel, 1))
    }
}
