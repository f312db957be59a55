package app.ui2

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import app.canvas.ConstrainedContent
import app.ui.layout.BoxWithConstraintsScope
import callbacks.F_2
import callbacks.I_2

/**
 * Drawn over the camera preview: the first commit's frame content ([ConstrainedContent]) in a box that
 * hands it its constraints. Its CornerMarkDrawer dims the preview around the frame (65% of the smaller
 * side) and draws the corner marks, pulsing while codes are read ([isReady]), green once a code was
 * accepted ([hasResult]) and in the error color while [hasError]. The frame's title is above it,
 * [message] below it while [hasError], and an accepted code shows the check mark beside [title]; both
 * fade in.
 */
@Composable
fun ScanStatusCard(
    modifier: Modifier,
    isReady: Boolean,
    hasResult: Boolean,
    hasError: Boolean,
    message: String?,
    title: String?,
) {
    val successColor = Color(0xFF4CAF50)
    val errorColor = MaterialTheme.colorScheme.error
    // The frame's corner marks pulse between half and full width while codes are read.
    val transition = rememberInfiniteTransition()
    val pulse = transition.animateFloat(0.5f, 1f, infiniteRepeatable(tween(700), RepeatMode.Reverse))
    val progress = remember(pulse) { F_2(pulse as InfiniteTransition.TransitionAnimationState<*, *>, I_2(transition)) }
    val messageAlpha = fadeIn(hasError)
    val checkAlpha = fadeIn(hasResult)
    val density = LocalDensity.current
    BoxWithConstraints(modifier = modifier) {
        ConstrainedContent(
            isReady, hasResult, hasError, progress,
            successColor.value.toLong(), errorColor.value.toLong(), Color.White.value.toLong(),
            message, messageAlpha, checkAlpha, title,
        ).invoke(BoxWithConstraintsScope(this, density), runtime.Composer.of(currentComposer), 0)
    }
}

/** An alpha that animates to 1 while [shown] and back to 0 when not. */
@Composable
private fun fadeIn(shown: Boolean): K0.c0_2 {
    val alpha = remember { K0.c0_2.of(mutableStateOf(0f)) }
    LaunchedEffect(shown) {
        animate(alpha.value as Float, if (shown) 1f else 0f) { value, _ -> alpha.value = value }
    }
    return alpha
}
