package drawing

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import theme.PhoneErrorState

/**
 * Draws the soft glow behind a bordered element (BorderDefaults.border): a shadow of [shape] in the
 * border's backgroundLow colour, blurred by [blurRadius] dp and shifted down by its glowOffsetY.
 * Only the shadow is painted; the shape itself is drawn transparent.
 */
class DrawCallback(
    private val border: PhoneErrorState,
    private val blurRadius: Int,
    private val shape: Shape,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val outline = shape.createOutline(scope.size, scope.layoutDirection, scope)
        scope.drawIntoCanvas { canvas ->
            val paint = Paint()
            val frameworkPaint = paint.asFrameworkPaint()
            frameworkPaint.color = Color.Transparent.toArgb()
            with(scope) {
                frameworkPaint.setShadowLayer(
                    blurRadius.dp.toPx(),
                    0f,
                    border.glowOffsetY.toPx(),
                    border.backgroundLow.toArgb(),
                )
            }
            canvas.drawOutline(outline, paint)
        }
    }
}
