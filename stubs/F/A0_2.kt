// Stand-in for androidx.compose.ui.graphics.vector.PathBuilder (short name F.A0_2): wraps the real PathBuilder and hands each command on to it; `a` is the node list.
package F

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

class A0_2(@Suppress("unused") private val kind: Int) {
    private val real = PathBuilder()

    /** nodes. */
    val a: List<PathNode> get() = real.nodes

    /** moveTo(x, y). */
    fun n(x: Float, y: Float): A0_2 = apply { real.moveTo(x, y) }

    /** lineTo(x, y). */
    fun l(x: Float, y: Float): A0_2 = apply { real.lineTo(x, y) }

    /** lineToRelative(dx, dy). */
    fun m(dx: Float, dy: Float): A0_2 = apply { real.lineToRelative(dx, dy) }

    /** horizontalLineTo(x). */
    fun j(x: Float): A0_2 = apply { real.horizontalLineTo(x) }

    /** horizontalLineToRelative(dx). */
    fun k(dx: Float): A0_2 = apply { real.horizontalLineToRelative(dx) }

    /** verticalLineToRelative(dy). */
    fun u(dy: Float): A0_2 = apply { real.verticalLineToRelative(dy) }

    /** curveTo(x1, y1, x2, y2, x3, y3). */
    fun f(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float): A0_2 =
        apply { real.curveTo(x1, y1, x2, y2, x3, y3) }

    /** curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3). */
    fun g(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float): A0_2 =
        apply { real.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }

    /** close(). */
    fun d(): A0_2 = apply { real.close() }
}
