package widgets

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import graphics.Colors
import runtime.Composer

object ShakeTexts {
    /**
     * A large text that shakes sideways while [shaking] is set (a refused charge), then reports the
     * shake's end through [onShakeFinished]. [color] 0 takes the style's colour.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun shakeText(
        text: String, modifier: Modifier?, shaking: Boolean, onShakeFinished: () -> Unit, style: TextStyle?, color: Long,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        Composer.call(composer) {
            val offset = remember { Animatable(0f) }
            LaunchedEffect(shaking) {
                if (shaking) {
                    for (target in listOf(-12f, 12f, -8f, 8f, -4f, 0f)) {
                        offset.animateTo(target, tween(50))
                    }
                    onShakeFinished()
                }
            }
            Text(
                text = text,
                modifier = (modifier ?: Modifier).offset(x = offset.value.dp),
                style = style ?: MaterialTheme.typography.displayMedium,
                color = Colors.of(color),
            )
        }
    }
}
