package app.charge

internal suspend fun ChargeViewModel.clearAndNotifyCompletion() {
    submitState.reset()
    // The prompt is cleared only after the sheet flow has been awaited.
    sheetFlow.await()
    tokenPrompt.value = NoTokenPrompt
}
