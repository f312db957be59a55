/*
 * Mutable density, layout direction, canvas and packed size that each draw call reads.
 */
package drawing

import geometry.PackedSize
import graphics.DrawCanvas
import ui.density.Density
import ui.density.LayoutDirection

data class DrawParams(
    var density: Density,
    var layoutDirection: LayoutDirection,
    var canvas: DrawCanvas,
    var size: PackedSize,
)
