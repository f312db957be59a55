/*
 * Animates the given state's alpha to 0.0 when invoked as a coroutine.
 */
package app.nfc.ui

import kotlinx.coroutines.CoroutineScope

class AlphaAnimationCoroutine(val state: AlphaState) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        state.alpha.animateTo(0.0f)
    }
}
