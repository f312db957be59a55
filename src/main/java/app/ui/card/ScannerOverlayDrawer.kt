/*
 * Draws a barcode-scanner overlay into a Compose DrawScope. It dims the canvas outside a centered
 * rounded box, strokes four corner brackets around that box and, while active, draws a layered
 * horizontal line across it. The class is itself a (DrawScope) -> Unit, so it can be passed
 * wherever a draw lambda is expected. Every invoke recomputes all geometry from the current size
 * and reads alphaAnimation and progressAnimation at that moment, so callers animate the overlay by
 * updating those State values.
 */
package app.ui.card

import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.unit.dp

/**
 * Draws the barcode scanner overlay
 * Dims everything outside a target box and draws corner brackets around it
 * Changes the bracket color based on the success state
 * Shows a scanning line with gradient when active
 */
class ScannerOverlayDrawer(
    val success: Boolean,
    val active: Boolean,
    val alphaAnimation: State<Float>,
    val progressAnimation: State<Float>
) : (DrawScope) -> Unit {

    /**
     * Keeps no state between calls: box, brackets and line are rebuilt from size and the four
     * constructor values on every draw.
     */
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val centerX = size.width / 2
            val centerY = size.height / 2

            // The target box is 80% of the width and 30% of the height, centered; e.g. a 1000x2000
            // px canvas gives w=800, h=600, topLeft=(100,700).
            val w = size.width * 0.8f
            val h = size.height * 0.3f

            val topLeft = Offset((size.width - w) / 2, (size.height - h) / 2)
            val targetRect = Rect(topLeft, Size(w, h))

            // The same 16dp radius shapes the dimming cutout and, as r, the bracket arcs, so the
            // brackets follow the cutout's curved corners.
            val cornerRadius = CornerRadius(16.dp.toPx())
            val backgroundPath = Path().apply {
                addRoundRect(
                    RoundRect(
                        rect = targetRect,
                        topLeft = cornerRadius,
                        topRight = cornerRadius,
                        bottomRight = cornerRadius,
                        bottomLeft = cornerRadius
                    )
                )
            }

            // dim everything outside the target box
            clipPath(
                path = backgroundPath,
                clipOp = ClipOp.Difference
            ) {
                // Because of ClipOp.Difference only the area outside the rounded box is painted,
                // leaving the box clear; the radius uses the longer side so the gradient runs from
                // 0.5 alpha at the center to 0.7 toward the edges.
                drawRect(
                    brush = Brush.radialGradient(
                        listOf(Color.Black.copy(alpha = 0.5f), Color.Black.copy(alpha = 0.7f)),
                        center = Offset(centerX, centerY),
                        radius = if (size.width < size.height) size.height else size.width
                    ),
                    size = size
                )
            }

            // Each bracket arm runs 40dp from its corner along each edge; since this exceeds r,
            // every arm has a straight part on both sides of the arc.
            val corner = 40.dp.toPx()
            // Bracket thickness follows alphaAnimation, e.g. 0.5 gives 2dp and 1.0 gives 4dp.
            val strokeWidth = alphaAnimation.value * 4.dp.toPx()
            val r = cornerRadius.x

            val color = when {
                success -> Color(0xFF4CAF50)
                else -> Color.White
            }
            // This logs on every draw pass while success is true, not once per state change.
            if (success) {
                Log.d("BarcodeScannerOverlay", "Scanner overlay showing success state")
            }

            // One Path is reused for all four brackets; reset between them keeps each drawPath
            // from redrawing earlier segments.
            val cornerPath = Path()

            // Top-left bracket: down the left edge to the arc, a quarter arc from 180 to 270
            // degrees (left side to top), then along the top edge; forceMoveTo=false joins the arc
            // to the current point.
            cornerPath.moveTo(topLeft.x, topLeft.y + corner)
            cornerPath.lineTo(topLeft.x, topLeft.y + r)
            cornerPath.arcTo(
                rect = Rect(
                    Offset(topLeft.x, topLeft.y),
                    Size(r * 2, r * 2)
                ),
                startAngleDegrees = 180f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )
            cornerPath.lineTo(topLeft.x + corner, topLeft.y)

            drawPath(
                path = cornerPath,
                color = color,
                style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
            )
            // Clears the top-left bracket before the next one is built.
            cornerPath.reset()

            val topRightX = topLeft.x + w

            // Top-right bracket: along the top edge, an arc from 270 to 360 degrees, then down the
            // right edge.
            cornerPath.moveTo(topRightX - corner, topLeft.y)
            cornerPath.lineTo(topRightX - r, topLeft.y)
            cornerPath.arcTo(
                rect = Rect(
                    Offset(topRightX - (r * 2), topLeft.y),
                    Size(r * 2, r * 2)
                ),
                startAngleDegrees = 270f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )
            cornerPath.lineTo(topRightX, topLeft.y + corner)

            drawPath(
                path = cornerPath,
                color = color,
                style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
            )
            cornerPath.reset()

            val bottomY = topLeft.y + h

            // Bottom-left bracket: along the bottom edge, an arc from 90 to 180 degrees, then up
            // the left edge.
            cornerPath.moveTo(topLeft.x + corner, bottomY)
            cornerPath.lineTo(topLeft.x + r, bottomY)
            cornerPath.arcTo(
                rect = Rect(
                    Offset(topLeft.x, bottomY - (r * 2)),
                    Size(r * 2, r * 2)
                ),
                startAngleDegrees = 90f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )
            cornerPath.lineTo(topLeft.x, bottomY - corner)

            drawPath(
                path = cornerPath,
                color = color,
                style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
            )
            cornerPath.reset()

            // Bottom-right bracket: up from the right edge, an arc from 0 to 90 degrees, then
            // along the bottom edge.
            cornerPath.moveTo(topRightX, bottomY - corner)
            cornerPath.lineTo(topRightX, bottomY - r)
            cornerPath.arcTo(
                rect = Rect(
                    Offset(topRightX - (r * 2), bottomY - (r * 2)),
                    Size(r * 2, r * 2)
                ),
                startAngleDegrees = 0f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )
            cornerPath.lineTo(topRightX - corner, bottomY)

            drawPath(
                path = cornerPath,
                color = color,
                style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
            )

            // progressAnimation maps 0 to the top of the box and 1 to its bottom; with h=600 and
            // progress 0.25 the line sits 150 px below topLeft.y. Values outside 0..1 place it
            // outside the box.
            if (active) {
                val lineY = topLeft.y + (progressAnimation.value * h)
                // Verbose log on every draw pass while active.
                Log.v(
                    "BarcodeScannerOverlay",
                    "Drawing scanning line at position: ${progressAnimation.value}"
                )

                // The line is three strokes drawn in order: a wide faint red glow, a thin solid
                // red core, then a thinner white highlight. Each gradient fades to transparent at
                // both ends.
                val mainLineBrush = Brush.horizontalGradient(
                    listOf(
                        Color.Transparent,
                        Color.Red.copy(alpha = 0.3f),
                        Color.Red.copy(alpha = 0.5f),
                        Color.Red.copy(alpha = 0.3f),
                        Color.Transparent
                    )
                )

                // The 8dp glow is inset 10dp from each side of the box.
                drawLine(
                    brush = mainLineBrush,
                    start = Offset(topLeft.x + 10.dp.toPx(), lineY),
                    end = Offset(topRightX - 10.dp.toPx(), lineY),
                    strokeWidth = 8.dp.toPx(),
                    cap = StrokeCap.Round
                )

                val coreLineBrush = Brush.horizontalGradient(
                    listOf(
                        Color.Transparent,
                        Color.Red.copy(alpha = 0.8f),
                        Color.Red,
                        Color.Red.copy(alpha = 0.8f),
                        Color.Transparent
                    )
                )

                // The 2dp core uses the same inset and is drawn after the glow, so it sits on top
                // of it.
                drawLine(
                    brush = coreLineBrush,
                    start = Offset(topLeft.x + 10.dp.toPx(), lineY),
                    end = Offset(topRightX - 10.dp.toPx(), lineY),
                    strokeWidth = 2.dp.toPx(),
                    cap = StrokeCap.Round
                )

                val bottomLineBrush = Brush.horizontalGradient(
                    listOf(
                        Color.Transparent,
                        Color.White.copy(alpha = 0.6f),
                        Color.White.copy(alpha = 0.8f),
                        Color.White.copy(alpha = 0.6f),
                        Color.Transparent
                    )
                )

                // The 1dp white highlight is inset a further 10dp on each side and is drawn last,
                // on top.
                drawLine(
                    brush = bottomLineBrush,
                    start = Offset(topLeft.x + 20.dp.toPx(), lineY),
                    end = Offset(topRightX - 20.dp.toPx(), lineY),
                    strokeWidth = 1.dp.toPx(),
                    cap = StrokeCap.Round
                )
            }
        }
    }
}
