/*
 * When canPressless is true, marks that the user has interacted, clears mask and mOldCard, and
 * sets mask back to true after delay(400). Otherwise it changes nothing.
 */
package app.canvas

import async.delay
import runtime.MutableState

suspend fun CursorBlinkCoroutine(
    canPressless: Boolean,
    hasUserInteracted: MutableState<Boolean?>,
    mask: MutableState<Boolean?>,
    mOldCard: MutableState<Boolean?>
) {
    if (canPressless) {
        hasUserInteracted.value = true
        mask.value = false
        mOldCard.value = false
        delay(400)
        mask.value = true
    }
}
