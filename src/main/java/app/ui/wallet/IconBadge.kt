/*
 * Draws a Painter as a layout node with no children, adding image semantics for accessibility only
 * when a description is given.
 */
package app.ui.wallet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

/**
 * Clips to the node's bounds so the painter cannot draw outside them; the node takes whatever
 * minimum size the modifier chain passes down, so the caller's modifier decides its size.
 */
@Composable
fun IconBadge(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale,
    alpha: Float = 1f
) {
    // Without a description no semantics are added, so accessibility services get no image node
    // for this badge.
    val semantics = if (contentDescription != null) {
        Modifier.semantics {
            this.contentDescription = contentDescription
            role = Role.Image
        }
    } else {
        Modifier
    }
    Layout(
        modifier = modifier
            .then(semantics)
            .clipToBounds()
            .paint(
                painter,
                alignment = alignment,
                contentScale = contentScale,
                alpha = alpha,
                colorFilter = null
            ),
        // No children: take the smallest size the constraints allow
        measurePolicy = remember {
            // Remembered so the same policy object is reused across recompositions.
            MeasurePolicy { _, constraints ->
                layout(constraints.minWidth, constraints.minHeight) {}
            }
        }
    )
}
