package app.settings

import kotlinx.coroutines.CoroutineScope

// Refreshes the session. The loading flag is set while the refresh runs, and a
// failure's message is stored in the state.
internal suspend fun SettingsViewModel.stateUpdateCoroutine(scope: CoroutineScope) {
    state.value = state.value.copy(isLoading = true)
    // Both outcomes clear the loading flag, and only a failure writes error, so an earlier error
    // stays in place after a success.
    runCatching { sessionRepository.refreshCart() }
        .onSuccess { state.value = state.value.copy(isLoading = false) }
        .onFailure { e -> state.value = state.value.copy(isLoading = false, error = e.message) }
}
