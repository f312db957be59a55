/*
 * Pointer-input helpers: awaitEachGesture runs a handler once per gesture and waits for every
 * pointer to lift before the next round.
 */
package app.ui.wallet

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.util.fastAny
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

// Waits until no pointer of the current event stream is pressed any more
suspend fun AwaitPointerEventScope.awaitAllPointersUp(pass: PointerEventPass) {
    // Starts from the current event, so it returns at once when nothing is pressed.
    var changes = currentEvent.changes
    while (changes.fastAny { it.pressed }) {
        changes = awaitPointerEvent(pass).changes
    }
}

suspend fun PointerInputScope.awaitEachGesture(block: suspend AwaitPointerEventScope.() -> Unit) {
    // Captured outside the pointer scope, so the loop stops once the calling coroutine is
    // cancelled.
    val currentContext = currentCoroutineContext()
    awaitPointerEventScope {
        while (currentContext.isActive) {
            block()
            awaitAllPointersUp(PointerEventPass.Final)
        }
    }
}
