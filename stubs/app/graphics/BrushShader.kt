// Stand-in for androidx.compose.ui.graphics.LinearGradient (invented name app.graphics.BrushShader; the real constructor is internal): a ShaderBrush that makes the real linear gradient shader.
package app.graphics

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode

/**
 * A linear gradient of [colors] (Compose Colors) from [start] to [end], each an Offset packed as
 * two raw float bit patterns (x in the high half). An infinite coordinate stands for the edge of
 * the area being drawn, as in Compose.
 */
class BrushShader(colors: List<Any?>, private val start: Long, private val end: Long) : ShaderBrush() {

    private val colorList: List<Color> = colors.map { it as Color }

    override fun createShader(size: Size): Shader {
        val startX = unpackX(start).let { if (it == Float.POSITIVE_INFINITY) size.width else it }
        val startY = unpackY(start).let { if (it == Float.POSITIVE_INFINITY) size.height else it }
        val endX = unpackX(end).let { if (it == Float.POSITIVE_INFINITY) size.width else it }
        val endY = unpackY(end).let { if (it == Float.POSITIVE_INFINITY) size.height else it }
        return LinearGradientShader(Offset(startX, startY), Offset(endX, endY), colorList, null, TileMode.Clamp)
    }

    private companion object {
        fun unpackX(packed: Long): Float = java.lang.Float.intBitsToFloat((packed shr 32).toInt())

        fun unpackY(packed: Long): Float = java.lang.Float.intBitsToFloat((packed and 0xFFFFFFFFL).toInt())
    }
}
