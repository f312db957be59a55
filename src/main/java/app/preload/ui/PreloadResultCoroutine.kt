package app.preload.ui

import app.settings.ResultSuccess
import app.settings.VenueFailure
import app.settings.VenueResult
import app.snackbar.SnackbarMessage
import app.snackbar.StatusSeverity

/**
 * Shows a snackbar for the [VenueResult] outcome and then calls [onDone].
 * On a failure without [errorMessage] only [onDone] is called; without a
 * result nothing happens.
 */
class PreloadResultCoroutine(
    val state: VenueResult?,
    val repository: H0.E3_2,
    val message: String,
    val onDone: () -> Unit,
    val errorMessage: String?
) : suspend (Ta.A_2) -> Unit {
    override suspend fun invoke(scope: Ta.A_2) {
        when (state) {
            ResultSuccess -> {
                // Success always shows message with Success severity; errorMessage is not used on
                // this path.
                repository.a(
                    SnackbarMessage(
                        message = message,
                        statusSeverity = StatusSeverity.Success
                    )
                )
                onDone()
            }
            is VenueFailure -> {
                if (errorMessage != null) {
                    // A failure never falls back to message; only errorMessage is shown, with
                    // Error severity.
                    repository.a(
                        SnackbarMessage(
                            message = errorMessage,
                            statusSeverity = StatusSeverity.Error
                        )
                    )
                }
                onDone()
            }
            // Null neither posts a snackbar nor calls onDone.
            null -> Unit
        }
    }
}
