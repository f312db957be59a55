package app.settings

import app.enrollment.ServerException
import app.enrollment.UnknownFailure as UnknownServerException

/**
 * Runs the user repository call and records its outcome in
 * [AdvancedSettingsUiState.reEnrollResult]. On the way out, a still
 * running [ReEnrollStatus.InProgress] is cleared and the confirm dialog closed, whether the call
 * succeeded, failed or was cancelled.
 */
internal class LoadUserLambda(
    private val viewModel: AdvancedSettingsViewModel,
) {
    suspend fun invoke() {
        try {
            // reEnroll() returns a Result. Any failure that is not a ServerException is wrapped in
            // UnknownServerException, so UserFailure always carries a ServerException.
            viewModel.userRepository.reEnroll()
                .onSuccess {
                    viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                            reEnrollResult = UserSuccess,
                        )
                }
                .onFailure { throwable ->
                    viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                            reEnrollResult = UserFailure(
                                error = throwable as? ServerException
                                    ?: UnknownServerException(throwable),
                            ),
                        )
                }
        } finally {
            // The check only matches InProgress, so the result written above is kept; the status
            // is reset and the dialog closed also when reEnroll threw or was cancelled.
            if (
                viewModel.mutableUiState.value.reEnrollStatus is
                    ReEnrollStatus.InProgress
            ) {
                viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                        reEnrollStatus = ReEnrollStatus.Idle,
                        showReEnrollDialog = false,
                    )
            }
        }
    }
}
