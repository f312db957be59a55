package app.settings

import app.enrollment.ServerException
import app.enrollment.UnknownServerException

/**
 * Runs the user repository call and records its outcome in
 * [AdvancedSettingsUiState.reEnrollFeedback]. On the way out, a still
 * pending [UserLoading] state is cleared, whether the call succeeded,
 * failed or was cancelled.
 */
internal class LoadUserLambda(
    private val viewModel: AdvancedSettingsViewModel,
) {
    suspend fun invoke() {
        try {
            // fetch() returns a Result. Any failure that is not a ServerException is wrapped in
            // UnknownServerException, so UserFailure always carries a ServerException.
            viewModel.userRepository.fetch()
                .onSuccess {
                    viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                            reEnrollFeedback = UserSuccess,
                        )
                }
                .onFailure { throwable ->
                    viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                            reEnrollFeedback = UserFailure(
                                error = throwable as? ServerException
                                    ?: UnknownServerException(throwable),
                            ),
                        )
                }
        } finally {
            // The check only matches UserLoading, so a success or failure written above is kept. A
            // pending state is reset to null only when fetch threw or was cancelled.
            if (
                viewModel.mutableUiState.value.reEnrollFeedback is
                    UserLoading
            ) {
                viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                        reEnrollFeedback = null,
                    )
            }
        }
    }
}
