/*
 * Shakes an Animatable sideways once each time the enabled flag changes from false to true, then
 * calls onDone.
 */
package app.preload

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

suspend private fun preloadBalanceCoroutine(
    reset: Boolean,
    scaler: Density,
    onDone: () -> Unit,
    emitter: Animatable<Float, AnimationVector1D>,
    enabledState: MutableState<Boolean>
) {
    // Only runs when the flag switches from false to true
    val shouldRun = reset && !enabledState.value
    // This is stored before the early return, so a false reset arms the next true one, while
    // repeated true calls do nothing.
    enabledState.value = reset

    if (!shouldRun) return

    try {
        // Shake offsets, converted to pixels
        val offsets = listOf(0f, 8f, -8f, 6f, -6f, 0f).map { with(scaler) { it.dp.toPx() } }
        // Six 50 ms tweens run one after another; if the shake is cancelled, onDone is skipped and
        // finally still snaps the value back to zero.
        for (offset in offsets) {
            emitter.animateTo(offset, tween(50))
        }
        onDone()
    } finally {
        emitter.snapTo(0f)
    }
}
