// Stand-in for androidx.compose.ui.graphics.Path (short name d1.i): wraps the real path; f = moveTo, e = lineTo, c(rect, startAngle) = a quarter arc (arcTo with a 90° sweep, without moving first), h = reset; b(path, roundRect) = addRoundRect.
package d1

import androidx.compose.ui.graphics.Path

class i(@JvmField val real: Path) {
    fun f(x: Float, y: Float) = real.moveTo(x, y)

    fun e(x: Float, y: Float) = real.lineTo(x, y)

    fun c(rect: c1.c_2, startAngleDegrees: Float) = real.arcTo(rect.real, startAngleDegrees, 90f, false)

    fun h() = real.reset()

    companion object {
        @JvmStatic
        fun b(path: i, roundRect: c1.d_2) = path.real.addRoundRect(roundRect.real)
    }
}
