/*
 * Refreshes the registration view model's state when loading starts.
 */
package app.registration3

internal suspend fun loadState(viewModel: RegistrationViewModel) {
    viewModel.refreshState()
}
