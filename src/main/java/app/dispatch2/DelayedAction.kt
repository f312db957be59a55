/*
 * Suspends 800 ms, then passes the stored message to action.
 */
package app.dispatch2

import kotlinx.coroutines.delay

class DelayedAction(
    private val message: String,
    private val action: (String) -> Unit
) {
    suspend fun run() {
        delay(800L)
        action.invoke(message)
    }
}
