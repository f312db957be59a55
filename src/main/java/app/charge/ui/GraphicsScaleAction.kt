/*
 * Sets a graphics layer's X and Y scale to one factor, pivoting around the layer's center.
 */
package app.charge.ui

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

class GraphicsScaleAction(val scale: Float) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(layer: GraphicsLayerScope) {
        layer.scaleX = scale
        layer.scaleY = scale
        layer.transformOrigin = TransformOrigin.Center
    }
}
