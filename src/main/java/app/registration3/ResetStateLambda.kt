/*
 * Resets registration by refreshing the view model's state.
 */
package app.registration3

internal suspend fun resetState(viewModel: RegistrationViewModel) {
    viewModel.refreshState()
}
