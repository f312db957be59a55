/*
 * Draws a small preview picture of a layout mode onto a DrawScope, using color for the main shapes
 * and accentColor for highlights. Because it is a (DrawScope) -> Unit, an instance can be passed
 * wherever such a draw lambda is expected, and the variant chosen at construction selects the
 * picture. Sizes mix fractions of the scope's size with fixed dp amounts converted to pixels. As a
 * result, shapes stretch with the canvas while gaps and bar heights stay constant.
 */
package app.ui.mode

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class ModeIconPainter(
    val variant: Int,
    val color: Color,
    val accentColor: Color
) : (DrawScope) -> Unit {

    // 0: 2x2 tiles with a dot, 1: two rows of three tiles, else: three list rows.
    override fun invoke(scope: DrawScope) {
        // Running inside with(scope) gives the dp-to-pixel conversions the scope's density.
        val drawWithContent = scope
        with(drawWithContent) {
            when (variant) {
                0 -> {
                    // Two cells of width / 2.5 plus one 8 dp gap fill 80% of the width plus 8 dp;
                    // at width 100 px and density 1 the columns start at 0 and 48 and end at 88.
                    val cellWidth = drawWithContent.size.width / 2.5f
                    val cellHeight = drawWithContent.size.height / 2.5f
                    val gap = 8.dp.toPx()
                    for (rowIndex in 0..1) {
                        for (colIndex in 0..1) {
                            val offset = Offset(colIndex * (gap + cellWidth), rowIndex * (cellHeight + gap))
                            val sizeF = Size(cellWidth, cellHeight)
                            val cornerRadius2 = CornerRadius(8.dp.toPx())
                            drawWithContent.drawRoundRect(
                                color, offset, sizeF,
                                cornerRadius2
                            )
                        }
                    }
                    // The circle is centred 16 dp in from the right edge and 16 dp down with a 12
                    // dp radius; at width 100 px it spans x 72 to 96, overlapping the top-right
                    // cell.
                    val accentRadius = 12.dp.toPx()
                    val accentX = drawWithContent.size.width - 16.dp.toPx()
                    val accentOffset = 16.dp.toPx()

                    drawWithContent.drawCircle(
                        accentColor, accentRadius,
                        Offset(accentX, accentOffset)
                    )
                }

                1 -> {
                    // Each of the two rows has a bar 30% wide and 16 dp tall, then tiles starting
                    // 24 dp below the row top, leaving 8 dp between bar and tiles.
                    val rowHeight = drawWithContent.size.height / 2.5f
                    val rowGap = 12.dp.toPx()
                    val rectWidth = drawWithContent.size.width * 0.3f
                    val rectHeight = 16.dp.toPx()
                    val rectOffset = Offset(0.0f, 0.0f)
                    val rectRadius = CornerRadius(4.dp.toPx())
                    drawWithContent.drawRoundRect(
                        color, rectOffset, Size(rectWidth, rectHeight),
                        rectRadius
                    )
                    val tileWidth = drawWithContent.size.width / 3.5f
                    // Tiles are rowHeight - 16 dp tall, so first-row tiles end at rowHeight + 8
                    // dp, 4 dp above the second row, which starts at rowHeight + 12 dp.
                    val tileHeight = rowHeight - 16.dp.toPx()
                    // Three tiles of width / 3.5 with 8 dp gaps; at width 140 px and density 1
                    // they start at 0, 48 and 96 and end at 136.
                    for (tileIndex in 0..2) {
                        val start = Offset((tileIndex * (tileWidth + 8.dp.toPx())), 24.dp.toPx())
                        drawWithContent.drawRoundRect(
                            accentColor, start, Size(tileWidth, tileHeight),
                            CornerRadius(8.dp.toPx())
                        )
                    }
                    val secondRowY = rowHeight + rowGap
                    val rect2Width = drawWithContent.size.width * 0.3f
                    drawWithContent.drawRoundRect(
                        color, Offset(0.0f, secondRowY), Size(rect2Width, 16.dp.toPx()),
                        CornerRadius(4.dp.toPx())
                    )
                    for (tileIndex in 0..2) {
                        val rectPos = Offset(
                            (tileIndex * (tileWidth + 8.dp.toPx())),
                            secondRowY + 24.dp.toPx()
                        )
                        drawWithContent.drawRoundRect(
                            accentColor, rectPos, Size(tileWidth, tileHeight),
                            CornerRadius(8.dp.toPx())
                        )
                    }
                }

                else -> {
                    // Three rows of height / 4.5 with 8 dp between them take two thirds of the
                    // height plus 16 dp.
                    val itemHeight = drawWithContent.size.height / 4.5f
                    val rowSpacing = 8.dp.toPx()
                    // The square thumbnail is 70% of the row height, so centring it leaves 15% of
                    // the row height above and below.
                    val imgSize = itemHeight * 0.7f
                    for (itemIndex in 0..2) {
                        val itemY = itemIndex * (itemHeight + rowSpacing)
                        drawWithContent.drawRoundRect(
                            color, Offset(0.0f, itemY),
                            Size(drawWithContent.size.width, itemHeight),
                            CornerRadius(8.dp.toPx())
                        )
                        val imgBg = accentColor.copy(alpha = 0.3f)
                        val imgOffset = Offset(
                            8.dp.toPx(),
                            itemY + (itemHeight - imgSize) / 2
                        )
                        drawWithContent.drawRoundRect(
                            imgBg, imgOffset, Size(imgSize, imgSize),
                            CornerRadius(6.dp.toPx())
                        )
                        // Text bars start 12 dp right of the thumbnail, which itself starts 8 dp
                        // from the left edge.
                        val fTitleX = 20.dp.toPx() + imgSize
                        val fTitleY = itemY + itemHeight / 3
                        drawWithContent.drawRoundRect(
                            accentColor, Offset(fTitleX, fTitleY),
                            Size(drawWithContent.size.width * 0.4f, 12.dp.toPx()),
                            CornerRadius(4.dp.toPx())
                        )
                        val descImgColor = accentColor.copy(alpha = 0.5f)
                        // The description bar sits 18 dp below the title top, leaving 6 dp under
                        // the 12 dp title bar.
                        val descY = fTitleY + 18.dp.toPx()
                        drawWithContent.drawRoundRect(
                            descImgColor, Offset(fTitleX, descY),
                            Size(drawWithContent.size.width * 0.3f, 8.dp.toPx()),
                            CornerRadius(4.dp.toPx())
                        )
                        val accImgColor = accentColor.copy(alpha = 0.4f)
                        // The chip is 12 dp tall and placed 16 dp up from the row bottom, so it
                        // ends 4 dp above it.
                        val accY = itemY + itemHeight - 16.dp.toPx()
                        drawWithContent.drawRoundRect(
                            accImgColor, Offset(fTitleX, accY),
                            Size(drawWithContent.size.width * 0.15f, 12.dp.toPx()),
                            CornerRadius(6.dp.toPx())
                        )
                    }
                }
            }
        }
    }

}
