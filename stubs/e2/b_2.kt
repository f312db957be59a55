// Stand-in for androidx.compose.ui.graphics.drawscope.DrawContext (short name e2.b_2): wraps the real one; a = its transform (W2.d_2), q() = its canvas, w() = its size packed (width float bits high, height low), x(packed) sets the size. The canvas: o() = save, p() = restore, b(path, op) = clipPath (op 0 Difference, 1 Intersect).
package e2

import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.DrawContext

class b_2(@JvmField val real: DrawContext) {
    @JvmField
    val a = W2.d_2(this)

    fun q(): Canvas = Canvas(real.canvas)

    fun w(): Long = c1.e_2.of(real.size).a

    fun x(packed: Long) {
        real.size = c1.e_2(packed).real
    }

    class Canvas(@JvmField val real: androidx.compose.ui.graphics.Canvas) {
        fun o() = real.save()

        fun p() = real.restore()

        fun b(path: d1.i, op: Int) = real.clipPath(path.real, if (op == 0) ClipOp.Difference else ClipOp.Intersect)
    }
}
