package app.ui2

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.canvas.CornerMarkDrawer
import callbacks.F_2
import callbacks.I_2

/**
 * Drawn over the camera preview: the frame to aim at (65% of the smaller side), [title] above it
 * and the state below it. [CornerMarkDrawer] dims the preview around the frame and draws its corner
 * marks, green once a code was accepted ([hasResult]) and in the error color while [hasError];
 * [message] is the error text. While the scanner is not taking codes
 * ([isReady] false) and nothing else is shown, it says it is looking for a code.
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
    val status = when {
        hasError -> message
        hasResult -> null
        !isReady -> stringResource(R.string.camera_searching)
        else -> stringResource(R.string.camera_frame_title)
    }
    // The frame's corner marks pulse between half and full width while codes are read.
    val transition = rememberInfiniteTransition()
    val pulse = transition.animateFloat(0.5f, 1f, infiniteRepeatable(tween(700), RepeatMode.Reverse))
    val progress = remember(pulse) { F_2(pulse as InfiniteTransition.TransitionAnimationState<*, *>, I_2(transition)) }
    BoxWithConstraints(modifier = modifier) {
        val side = (if (maxWidth < maxHeight) maxWidth else maxHeight) * 0.65f
        val drawer = CornerMarkDrawer(
            side.value, isReady, hasResult, hasError,
            successColor.value.toLong(), errorColor.value.toLong(), Color.White.value.toLong(), progress,
        )
        // The frame sits in the middle, so that the drawer's frame (centred on the canvas) is around it.
        Column(
            modifier = Modifier.fillMaxSize().drawBehind { drawer(f1.d_2(this)) },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            FrameText(title, 16.sp, Alignment.BottomCenter, Modifier.padding(bottom = 8.dp))
            Box(modifier = Modifier.size(side), contentAlignment = Alignment.Center) {
                if (hasResult && !hasError) {
                    Icon(
                        Icons.Filled.CheckCircle,
                        contentDescription = null,
                        modifier = Modifier.size(72.dp),
                        tint = successColor,
                    )
                }
            }
            FrameText(status, 14.sp, Alignment.TopCenter, Modifier.padding(top = 8.dp))
        }
    }
}

/** A text above or below the frame, in the half of the room the frame leaves on that side. */
@Composable
private fun ColumnScope.FrameText(text: String?, fontSize: TextUnit, alignment: Alignment, gap: Modifier) {
    Box(Modifier.weight(1f).then(gap), contentAlignment = alignment) {
        if (text != null) {
            Text(
                text = text,
                modifier = Modifier.padding(horizontal = 32.dp),
                color = Color.White,
                fontSize = fontSize,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
    }
}
