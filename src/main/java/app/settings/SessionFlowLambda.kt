package app.settings

import app.enrollment.EnrollState

/** Copies one enrollment state published by the enrollment repository into the UI state. */
internal class SessionFlowLambda(
    private val outer: AdvancedSettingsViewModel,
    private val binding: EnrollState,
) {
    fun invoke() {
        outer.mutableUiState.value = outer.mutableUiState.value.copy(
            enrollmentState = binding,
        )
    }
}
