/*
 * Refreshes the registration view model's state to observe registration.
 */
package app.registration3

internal suspend fun observeRegistration(viewModel: RegistrationViewModel) {
    viewModel.refreshState()
}
