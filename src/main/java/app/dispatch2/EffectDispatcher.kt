/*
 * Runs one of several callbacks each time the function is invoked, chosen by caseIndex, and casts
 * the five untyped slots to the types that case needs. The cases build a ScannerDisposable,
 * forward an entry together with the entries since the previous call, store a launcher on a
 * holder, advance one step toward a target, draw a pixel-snapped vertical line, or fill a task's
 * fields. The secondary constructor fixes caseIndex to 2 and lists fourth after fifth.
 * ActionDispatcher case 6 invokes an instance with a Float and needs a Boolean back.
 */
package app.dispatch2

import android.media.ToneGenerator
import android.os.Bundle
import androidx.compose.runtime.MutableState
import java.util.concurrent.ExecutorService
import kotlin.jvm.internal.Ref

// Each case is a separate callback, selected by caseIndex.
class EffectDispatcher(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {
    // This constructor takes the fourth and fifth values in swapped order.
    constructor(
        first: c.a_2,
        second: b.i,
        third: String,
        fifth: f.a_2,
        fourth: MutableState<*>,
    ) : this(first, second, third, fourth, fifth, 2)

    /**
     * Case 0 returns the new ScannerDisposable, case 2 returns H0.W0_2's result and case 3 returns
     * a Boolean. The rest return Unit.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val detector = second as f6.a_2
            val firstState = fourth as MutableState<*>
            val secondState = fifth as MutableState<*>
            val executor = first as ExecutorService
            val toneGenerator = third as ToneGenerator?
            ScannerDisposable(executor, detector, toneGenerator, K0.c0_2.of(firstState), K0.c0_2.of(secondState))
        }

        1 -> {
            val cursor = p1 as M2.d_2
            (first as Ref.BooleanRef).element = true
            val entries = second as ArrayList<M2.d_2>
            // With entries [a, b, c, d] and last at 0, cursor c passes [a, b, c] and moves last to
            // 3, and cursor d then passes [d]. A cursor not in the list passes an empty list and
            // leaves last unchanged.
            val startIndex = entries.indexOf(cursor)
            val timelineChildren =
                if (startIndex != -1) {
                    val last = third as Ref.IntRef
                    val end = startIndex + 1
                    // Last.element must not exceed startIndex + 1, or subList throws.
                    val children = entries.subList(last.element, end)
                    last.element = end
                    children
                } else {
                    emptyList<M2.d_2>()
                }
            (fourth as P2.f_2).a(cursor.b, fifth as Bundle?, cursor, timelineChildren)
            Unit
        }

        2 -> {
            val updater = E.f_2(11, fourth as MutableState<*>)
            val launcher = (second as b.i).c(third as String, fifth as f.a_2, updater)
            val holder = first as c.a_2
            holder.a = launcher
            H0.W0_2(5, holder)
        }

        3 -> {
            val target = p1 as Float
            val owner = first as f0.i0_2
            val next = f0.i0_2.h(owner.f as Va.j_2)
            // Without a next step the refs stay untouched and false is returned.
            if (next != null) {
                owner.j(next)
                val accumulated = second as Ref.ObjectRef<f0.X_2>
                val merged = accumulated.element.a(next)
                accumulated.element = merged
                val animation = fourth as f0.L0_2
                // Fifth becomes true when f0.W_2.a rejects the gap between this value and target.
                val value = animation.g(animation.e(merged.a))
                (third as Ref.FloatRef).element = value
                (fifth as Ref.BooleanRef).element = !f0.W_2.a(value - target)
            }
            next != null
        }

        4 -> {
            val data = p1 as v1.J_2
            data.a()
            val alpha = (first as y0.l_2).c.h()
            // Nothing is drawn at zero alpha, but data.a() has already run.
            if (alpha != 0.0f) {
                val selection = third as L1.y_2
                val text = (second as L1.r_2).q((selection.b shr 32).toInt())
                val layout = (fourth as p0.M_2).d()
                val pos =
                    if (layout != null) {
                        layout.a.c(text)
                    } else {
                        c1.c_2(0f, 0f, 0f, 0f)
                    }
                var width = Math.floor(data.w(p0.Y_2.a).toDouble()).toFloat()
                if (width < 1.0f) {
                    width = 1.0f
                }
                val half = width / 2
                // Keeps the cursor line inside the drawing area.
                var x = pos.a + half
                val maxX = java.lang.Float.intBitsToFloat((data.a.c() shr 32).toInt()) - half
                // MaxX is applied before half, so when the area is narrower than the line, x ends
                // at half.
                if (x > maxX) {
                    x = maxX
                }
                if (x < half) {
                    x = half
                }
                // Odd widths land on a half pixel and even widths on a whole one: x 10.7 gives
                // 10.5 at width 3 and 11.0 at width 2.
                val snappedX =
                    if (width.toInt() % 2 == 1) {
                        Math.floor(x.toDouble()).toFloat() + 0.5f
                    } else {
                        Math.rint(x.toDouble()).toFloat()
                    }
                // Start and end share snappedX in their high 32 bits and take pos.b and pos.d in
                // their low 32 bits, so both points have the same x.
                val start = (java.lang.Float.floatToRawIntBits(snappedX).toLong() shl 32) or
                    (java.lang.Float.floatToRawIntBits(pos.b).toLong() and 0xffffffffL)
                val end = (java.lang.Float.floatToRawIntBits(pos.d).toLong() and 0xffffffffL) or
                    (java.lang.Float.floatToRawIntBits(snappedX).toLong() shl 32)
                f1.d_2.H(data, fifth as d1.Q_2, start, end, width, alpha, 432)
            }
            Unit
        }

        else -> {
            val loopTask = p1 as y0.w_2
            // With a null limit, e, f and g are all set to null.
            val limit = (second as y0.e_2).a
            with(first as L1.y_2) {
                loopTask.h = this
                loopTask.i_2 = third as L1.k_2
                loopTask.c = fourth as A0.K_2
                loopTask.d = fifth as p0.l_2
                loopTask.e = limit?.r
                loopTask.f = limit?.s
                loopTask.g = limit?.let { v1.f_2.i(it, w1.q0_2.s) as w1.S0_2 }
            }
            Unit
        }
    }
}
