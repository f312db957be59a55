/*
 * When useInput is true, waits for delay(1500) and then sets clickPending to true.
 */
package app.canvas

import async.delay
import runtime.MutableState

suspend fun DelayedShowCoroutine(
    useInput: Boolean,
    clickPending: MutableState<Boolean?>
) {
    if (useInput) {
        delay(1500)
        clickPending.value = true
    }
}
