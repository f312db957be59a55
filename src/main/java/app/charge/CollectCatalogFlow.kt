/*
 * Passes each token prompt, together with the one before it (NoTokenPrompt at first), to
 * onTokenPromptChanged.
 */
package app.charge

internal suspend fun ChargeViewModel.collectCatalogFlow() {
    var previousPrompt: Any = NoTokenPrompt
    tokenPrompt.collect { prompt ->
        onTokenPromptChanged(previousPrompt, prompt)
        previousPrompt = prompt
    }
}
