package app.sync.ui

import K0.s_2
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import app.cart.ReferenceKey
import app.flow.PasswordInputAction
import kotlin.math.roundToInt
import transactions.Transaction

/**
 * Lambdas for the animated sync content, the list items and the drawing of QR code squares.
 */
class PageContentHandler(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as a0.l_2
                val pair = p2 as Pair<*, *>
                val composer = p3 as s_2
                p4 as Int
                val state = pair.first as ReferenceKey
                val count = (pair.second as Number).toInt()
                // An Idle state shows the init content only when count is positive. An Idle state
                // with count 0 falls through to the zero-height box.
                val primaryAction = first as () -> Any?
                if (count > 0 && state is ReferenceKey.Idle) {
                    composer.V(-1159477274)
                    SyncUiKt.lambdaSyncInit(count, primaryAction, composer, 0)
                    composer.p(false)
                } else if (state is ReferenceKey.Progress) {
                    composer.V(-1159243379)
                    SyncUiKt.SpinningLoader(state.current, state.total, composer, 0)
                    composer.p(false)
                } else {
                    // The secondary action is cast only in the branches that use it.
                    val secondaryAction = second as () -> Any?
                    if (state is ReferenceKey.Loading) {
                        composer.V(-1159016552)
                        SyncUiKt.LoadingIndicator(state.value, secondaryAction, composer, 0)
                        composer.p(false)
                    } else if (state is ReferenceKey.Error) {
                        composer.V(-1158772489)
                        SyncUiKt.ErrorBanner(state.error, primaryAction, secondaryAction, composer, 0)
                        composer.p(false)
                    } else {
                        composer.V(-1158522691)
                        // A zero-height box still occupies the content slot when no state matches.
                        i0.o_2.a(androidx.compose.foundation.layout.c_2.d(W0.o_2.a, 0f), composer, 6)
                        composer.p(false)
                    }
                }
                return Unit
            }
            1 -> {
                p1 as androidx.compose.foundation.lazy.a_2
                val index = p2 as Int
                val composer = p3 as s_2
                var changed = p4 as Int
                // If the index bits are unset, 32 marks the index as changed and 16 as unchanged.
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (composer.d(index)) 32 else 16)
                }
                // Rendering is skipped only when these masked bits equal 144.
                if (composer.N(changed and 1, (changed and 0x91) != 144)) {
                    val item = (first as R2.c_2).b(index) as Transaction?
                    if (item == null) {
                        // A null item opens an empty group so the group structure matches the
                        // non-null branch.
                        composer.V(-807181875)
                    } else {
                        composer.V(-807181874)
                        val onSelect = second as (Any?) -> Any?
                        val invalid = composer.f(onSelect) or composer.h(item)
                        var onClick = composer.K()
                        // The click lambda is rebuilt only when onSelect or the item changed or
                        // the slot holds K0.n_2.a. Otherwise the remembered one is reused.
                        if (invalid || onClick == K0.n_2.a) {
                            onClick = PasswordInputAction(onSelect, 15, item)
                            composer.f0(onClick)
                        }
                        SyncUiKt.lambdaItemInit(item, onClick as () -> Any?, null, composer, 0)
                    }
                    composer.p(false)
                } else {
                    composer.Q()
                }
                return Unit
            }
            else -> {
                val x = p1 as Int
                val y = p2 as Int
                val currentSquare = p3 as sc.f_2
                p4 as uc.b_2
                // Squares share a root. Once that root has i set, every other square pointing to
                // it is skipped.
                val root = currentSquare.h ?: currentSquare
                if (!root.i) {
                    val ordinal = currentSquare.e.a.ordinal
                    val qrCode = first as pc.a_2
                    val colors = qrCode.b
                    val shapes = qrCode.c
                    val canvas = second as uc.b_2
                    if (ordinal != 0 && ordinal != 1) {
                        val color = if (currentSquare.a) -16777216 else colors.b
                        val inset = shapes.a
                        // The square is shrunk by the inset on both sides. A module of 10 with
                        // inset 1 draws an 8 by 8 square.
                        val size = shapes.b - inset * 2
                        shapes.b(x + inset, y + inset, size, size, color, canvas)
                    } else {
                        // Patterns made of several modules are drawn once, from their parent square
                        val parent = root.h ?: root
                        val moduleSize = shapes.b
                        // The span is parent.f modules. The left edge comes from parent.c and the
                        // top edge from parent.b.
                        val span = parent.f * moduleSize
                        val left = parent.c * moduleSize
                        val top = parent.b * moduleSize
                        val type = parent.e.a
                        val background = colors.b
                        when (wc.a_2.`$SwitchMap$sc$h_2`[type.ordinal]) {
                            1 -> {
                                val margin = moduleSize * 2
                                // The background extends two modules past the span. With module 10
                                // and span 70, the outer square is 90.
                                val outer = margin + span
                                canvas.a(left, top, outer, outer, background)
                                val inset = shapes.a
                                val rectLeft = left + inset
                                val rectTop = top + inset
                                val rectSize = span - inset * 2
                                val strokeWidth = moduleSize.toDouble()
                                val graphics = canvas.b()
                                // The stroke is centred on the rectangle edge. Moving each side in
                                // by half the stroke keeps the outer edge at the inset rectangle,
                                // so a 10 stroke moves each side in by 5.
                                val halfStroke = (strokeWidth / 2.0).roundToInt()
                                val rect = Rect(
                                    rectLeft + halfStroke,
                                    rectTop + halfStroke,
                                    rectLeft + rectSize - halfStroke,
                                    rectTop + rectSize - halfStroke,
                                )
                                (graphics.b as Canvas).drawRect(rect, graphics.B(-16777216, Paint.Style.STROKE, strokeWidth))
                                // The inner square sits two modules in and is four modules
                                // narrower, so it stays centred. Span 70 with module 10 gives a 30
                                // square at offset 20.
                                val innerSize = span - moduleSize * 4
                                shapes.b(margin + left, margin + top, innerSize, innerSize, -16777216, canvas)
                            }
                            else -> {
                                canvas.a(left, top, span, span, background)
                                // Five rows are drawn one module apart, each with its own third
                                // argument to shapes.a.
                                shapes.a(left, top, 1, -16777216, canvas)
                                shapes.a(left, top + moduleSize, 4, -16777216, canvas)
                                shapes.a(left, moduleSize * 2 + top, 2, -16777216, canvas)
                                shapes.a(left, moduleSize * 3 + top, 4, -16777216, canvas)
                                shapes.a(left, moduleSize * 4 + top, 1, -16777216, canvas)
                            }
                        }
                    }
                    // The flag is set only after drawing, so each root is drawn exactly once.
                    root.i = true
                }
                return Unit
            }
        }
    }
}
