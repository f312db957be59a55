package app.ui2

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R

/**
 * Drawn over the camera preview: the frame to aim at (65% of the smaller side), [title] above it
 * and the state below it. The frame is green once a code was accepted ([hasResult]) and in the
 * error color while [hasError]; [message] is the error text. While the scanner is not taking codes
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
    val frameColor = when {
        hasError -> MaterialTheme.colorScheme.error
        hasResult -> Color(0xFF4CAF50)
        else -> Color.White
    }
    val status = when {
        hasError -> message
        hasResult -> null
        !isReady -> stringResource(R.string.camera_searching)
        else -> stringResource(R.string.camera_frame_title)
    }
    BoxWithConstraints(modifier = modifier, contentAlignment = Alignment.Center) {
        val side = (if (maxWidth < maxHeight) maxWidth else maxHeight) * 0.65f
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            if (title != null) {
                Text(
                    text = title,
                    modifier = Modifier.padding(horizontal = 32.dp),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(24.dp))
            }
            Box(
                modifier = Modifier
                    .size(side)
                    .border(4.dp, frameColor, RoundedCornerShape(16.dp)),
                contentAlignment = Alignment.Center,
            ) {
                if (hasResult && !hasError) {
                    Icon(
                        Icons.Filled.CheckCircle,
                        contentDescription = null,
                        modifier = Modifier.size(72.dp),
                        tint = frameColor,
                    )
                }
            }
            if (status != null) {
                Spacer(Modifier.height(24.dp))
                Text(
                    text = status,
                    modifier = Modifier.padding(horizontal = 32.dp),
                    color = if (hasError) frameColor else Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
