/*
 * Holds three Compose bodies in one function object, picked by kind: kind 0 calls SpinningLoader
 * with current and total, kind 1 lays out a progress row, and any other kind lays out a row of
 * counts. Kind 1 nests a padded full-width row, a weighted inner row with a 24 indicator and a
 * column of two texts, and a 60 by 4 track box whose filled child is sized from current and total.
 * The other kind shows current in one InfoRow and adds a second InfoRow for total only when total
 * is above 0. Each layout node is opened with Y and later closed by p(true), so the order of those
 * calls sets the nesting.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync.ui

import H0.L2_2
import H0.Z3_2
import H0.b0_2
import H0.c0_2
import H0.p4_2
import H0.q4_2
import K0.s_2
import K1.x_2
import N4.c3_2
import androidx.compose.foundation.layout.LayoutWeightElement
import app.ui.components.ScreenComponents
import d1.K_2
import i0.g0_2
import i0.t_2

/**
 * Composable lambdas for the sync progress: the restart call, the progress row
 * and the row with the received counts.
 */
class CountLabelContent : (Any?, Any?) -> Any? {
    /**
     * Chooses the branch of invoke: the three-Int constructor always sets 0, while the one ending
     * in a Byte takes kind as given.
     */
    @JvmField val kind: Int
    @JvmField val current: Int
    @JvmField val total: Int

    constructor(current: Int, total: Int, changed: Int) {
        kind = 0
        this.current = current
        this.total = total
    }

    constructor(current: Int, total: Int, kind: Int, marker: Byte) {
        this.kind = kind
        this.current = current
        this.total = total
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as s_2
                p2 as Int
                // The flags passed to SpinningLoader come from y(1), not from p2.
                val changed = K0.b_2.y(1)
                SpinningLoader(current, total, composer, changed)
                return Unit
            }
            1 -> {
                val composer = p1 as s_2
                val changed = p2 as Int
                // Content is emitted only when N returns true, otherwise the else branch calls Q;
                // the second argument is false only when the low two bits of changed equal 2.
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val modifier = W0.o_2.a
                    val fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val spacing = 12f
                    val padded = androidx.compose.foundation.layout.a_2.l(fillWidth, 16f, spacing)
                    val arrangement = i0.k_2.g
                    val verticalAlignment = W0.c_2.l
                    val rowPolicy = g0_2.a(arrangement, verticalAlignment, composer, 54)
                    val rowKey = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowModifier = W0.a_2.c(composer, padded)
                    val nodeFactory = v1.j_2.b
                    composer.Y()
                    // While S is set a new node is made from the factory, otherwise i0 is called;
                    // the v calls below run in both cases.
                    if (composer.S) composer.k(nodeFactory) else composer.i0()
                    val setMeasurePolicy = v1.j_2.f
                    K0.b_2.v(setMeasurePolicy, composer, rowPolicy)
                    val setLocals = v1.j_2.e
                    K0.b_2.v(setLocals, composer, rowLocals)
                    val setKey = v1.j_2.g
                    // The key is written when the node is new or when the value K() returns
                    // differs from the hash taken for this row.
                    if (composer.S || composer.K() != rowKey) V0.a_2.t(rowKey, composer, rowKey, setKey)
                    val setModifier = v1.j_2.d
                    K0.b_2.v(setModifier, composer, rowModifier)

                    val innerArrangement = i0.k_2.g(spacing)
                    if (!(1.0f > 0.0)) {
                        j0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill true lets the inner row take the space the track box
                    // leaves in the outer row.
                    val element = LayoutWeightElement(1.0f, true)
                    val innerPolicy = g0_2.a(innerArrangement, verticalAlignment, composer, 54)
                    val innerKey = composer.T.hashCode()
                    val innerLocals = composer.l()
                    val innerModifier = W0.a_2.c(composer, element)
                    composer.Y()
                    if (composer.S) composer.k(nodeFactory) else composer.i0()
                    K0.b_2.v(setMeasurePolicy, composer, innerPolicy)
                    K0.b_2.v(setLocals, composer, innerLocals)
                    if (composer.S || composer.K() != innerKey) V0.a_2.t(innerKey, composer, innerKey, setKey)
                    K0.b_2.v(setModifier, composer, innerModifier)

                    val indicatorModifier = androidx.compose.foundation.layout.c_2.h(modifier, 24f)
                    val colorSchemeLocal = c0_2.a
                    val indicatorColor = (composer.j(colorSchemeLocal) as b0_2).d
                    val strokeWidth = 2f
                    // The indicator is 24 square, uses colour d of the colour scheme and gets
                    // stroke width 2, the same value later passed to o0.f_2.a for the track.
                    L2_2.a(indicatorModifier, indicatorColor, strokeWidth, 0L, 0, 0.0f, composer, 390, 56)
                    val columnPolicy = t_2.a(i0.k_2.c, W0.c_2.n, composer, 0)
                    val columnKey = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnModifier = W0.a_2.c(composer, modifier)
                    composer.Y()
                    if (composer.S) composer.k(nodeFactory) else composer.i0()
                    K0.b_2.v(setMeasurePolicy, composer, columnPolicy)
                    K0.b_2.v(setLocals, composer, columnLocals)
                    if (composer.S || composer.K() != columnKey) V0.a_2.t(columnKey, composer, columnKey, setKey)
                    K0.b_2.v(setModifier, composer, columnModifier)

                    val title = M4.g0_2.c(2131755819, composer)
                    val typographyLocal = q4_2.a
                    val titleStyle = (composer.j(typographyLocal) as p4_2).m
                    val titleWeight = x_2.h
                    // Title and count both use colour d; only the title also gets the weight
                    // x_2.h.
                    Z3_2.c(title, null, (composer.j(colorSchemeLocal) as b0_2).d, 0L, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572864, 0, 131002)
                    // The count text is formatted from its resource with current and total as the
                    // two arguments.
                    val count = M4.g0_2.d(2131755818, arrayOf<Any?>(current, total), composer)
                    val countStyle = (composer.j(typographyLocal) as p4_2).l
                    Z3_2.c(count, null, (composer.j(colorSchemeLocal) as b0_2).d, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, countStyle, composer, 0, 0, 131066)
                    // These two p(true) calls close the column and then the weighted row, so the
                    // track box below becomes the outer row's second child.
                    composer.p(true)
                    composer.p(true)

                    val track = c3_2.a(
                        androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.c_2.l(modifier, 60f), 4f),
                        o0.f_2.a(strokeWidth),
                    )
                    // The track colour is t_2.b applied to 0.2 and colour d, while the fill inside
                    // it takes colour d directly.
                    val trackColor = d1.t_2.b(0.2f, (composer.j(colorSchemeLocal) as b0_2).d)
                    val rectangleShape = K_2.a
                    val trackModifier = androidx.compose.foundation.a_2.b(track, trackColor, rectangleShape)
                    val boxPolicy = i0.o_2.d(W0.c_2.a, false)
                    val boxKey = composer.T.hashCode()
                    val boxLocals = composer.l()
                    val boxModifier = W0.a_2.c(composer, trackModifier)
                    composer.Y()
                    if (composer.S) composer.k(nodeFactory) else composer.i0()
                    K0.b_2.v(setMeasurePolicy, composer, boxPolicy)
                    K0.b_2.v(setLocals, composer, boxLocals)
                    if (composer.S || composer.K() != boxKey) V0.a_2.t(boxKey, composer, boxKey, setKey)
                    // The fill width is current / total as a float, so 3 of 12 gives 0.25. A total
                    // of 0 gives an empty fill.
                    K0.b_2.v(setModifier, composer, boxModifier)
                    // Filled part of the bar, as wide as the share of received items
                    i0.o_2.a(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.b, if (total > 0) current.toFloat() / total else 0f),
                            (composer.j(colorSchemeLocal) as b0_2).d,
                            rectangleShape,
                        ),
                        composer,
                        0,
                    )
                    // Closes the track box, then the outer padded row.
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.Q()
                }
                return Unit
            }
            else -> {
                val composer = p1 as s_2
                val changed = p2 as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val padded = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.c(W0.o_2.a, 1.0f), 12f)
                    // The counts row fills the width with 12 padding, and its two InfoRow children
                    // follow in order.
                    val rowPolicy = g0_2.a(i0.k_2.f, W0.c_2.k, composer, 6)
                    val rowKey = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowModifier = W0.a_2.c(composer, padded)
                    val nodeFactory = v1.j_2.b
                    composer.Y()
                    if (composer.S) composer.k(nodeFactory) else composer.i0()
                    K0.b_2.v(v1.j_2.f, composer, rowPolicy)
                    K0.b_2.v(v1.j_2.e, composer, rowLocals)
                    val setKey = v1.j_2.g
                    if (composer.S || composer.K() != rowKey) V0.a_2.t(rowKey, composer, rowKey, setKey)
                    K0.b_2.v(v1.j_2.d, composer, rowModifier)

                    ScreenComponents.InfoRow(M4.g0_2.c(2131755654, composer), current.toString(), 0L, composer, 0, 4)
                    // A total of 0 or below shows only the current count; each branch passes its
                    // own constant to V, and the p(false) below closes whichever one ran.
                    if (total > 0) {
                        composer.V(472809782)
                        val color = (composer.j(c0_2.a) as b0_2).w
                        ScreenComponents.InfoRow(M4.g0_2.c(2131755629, composer), total.toString(), color, composer, 0, 0)
                    } else {
                        composer.V(468005154)
                    }
                    composer.p(false)
                    // Closes the padded row opened above.
                    composer.p(true)
                } else {
                    composer.Q()
                }
                return Unit
            }
        }
    }
}
