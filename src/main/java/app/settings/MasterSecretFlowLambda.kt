package app.settings

import attestation.challenge.MasterSecretState

/** Copies one master-secret state published by the master-secret repository into the UI state. */
internal class MasterSecretFlowLambda(
    private val outer: AdvancedSettingsViewModel,
    private val binding: MasterSecretState,
) {
    fun invoke() {
        outer.mutableUiState.value = outer.mutableUiState.value.copy(
            masterSecretState = binding,
        )
    }
}
