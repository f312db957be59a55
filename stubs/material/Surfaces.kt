// Stand-in for androidx.compose.material3.SurfaceKt (invented name material.Surfaces): Surface and the clickable Surface, handed on to the real ones.
package material

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import graphics.Colors
import lambdas.ComposableBlock
import runtime.Composer

object Surfaces {
    /**
     * Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border,
     * content); bit 1 of [defaults] leaves the shape a rectangle, bit 3 the content colour the one
     * for [color].
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun surface(
        modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
        border: BorderStroke?, content: ComposableBlock, composer: Composer, changed: Int, defaults: Int,
    ) {
        Composer.call(composer) {
            val background = Colors.of(color)
            Surface(
                modifier = modifier ?: Modifier,
                shape = if (defaults and 2 != 0 || shape == null) RectangleShape else shape,
                color = background,
                contentColor = if (defaults and 8 != 0) contentColorFor(background) else Colors.of(contentColor),
                tonalElevation = tonalElevation.dp,
                shadowElevation = shadowElevation.dp,
                border = border,
                content = content.content,
            )
        }
    }

    /**
     * Surface(onClick, modifier, enabled, shape, color, contentColor, tonalElevation, border, …,
     * content); bit 2 of [defaults] leaves it enabled, bit 5 the content colour the one for [color].
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun clickableSurface(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Shape?, color: Long, contentColor: Long,
        tonalElevation: Float, border: BorderStroke?, interactionSource: Any?, content: ComposableBlock,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        Composer.call(composer) {
            val background = Colors.of(color)
            Surface(
                onClick = onClick,
                modifier = modifier ?: Modifier,
                enabled = enabled || defaults and 4 != 0,
                shape = shape ?: RectangleShape,
                color = background,
                contentColor = if (defaults and 0x20 != 0) contentColorFor(background) else Colors.of(contentColor),
                tonalElevation = tonalElevation.dp,
                border = border,
                content = content.content,
            )
        }
    }
}
