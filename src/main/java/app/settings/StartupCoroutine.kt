package app.settings

import kotlinx.coroutines.CoroutineScope

// Runs the view model's two startup steps one after the other.
internal suspend fun SettingsViewModel.startupCoroutine(scope: CoroutineScope) {
    // The session refresh starts only after loadUser returns.
    loadUser()
    refreshSession()
}
