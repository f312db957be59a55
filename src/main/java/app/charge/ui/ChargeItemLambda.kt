/*
 * Implements a composer-and-changed function whose body depends on kind. Kinds 0 and 1 build a
 * full-width row holding a decrement StepperButton, the count as text and an increment
 * StepperButton. Kind 0 uses this package's button, style and icon, and kind 1 uses the
 * app.quantity versions. Kind 2 and every other value forward both actions, with count turned into
 * flags, to ChargeActions or ChargeActionsCompact respectively. Two constructors fill the same
 * four fields and differ only in whether count or secondAction comes second.
 */
package app.charge.ui

import H0.Z3_2
import H0.b0_2
import H0.c0_2
import K0.q0_2
import K0.s_2
import app.charge.actions.ChargeActions
import app.charge.actions.ChargeActionsCompact
import app.common.CountContent
import app.quantity.QuantityIcons
import i0.g0_2
import i0.h0_2

/**
 * Composable body shared by several call sites; [kind] selects which one runs.
 */
class ChargeItemLambda : (Any?, Any?) -> Any? {
    /**
     * Values 0, 1 and 2 select their own branch; any other value falls to the compact actions
     * branch.
     */
    @JvmField
    val kind: Int

    @JvmField
    val firstAction: () -> Unit

    /**
     * This is shown as text in kinds 0 and 1, but becomes the flags argument in the remaining
     * kinds.
     */
    @JvmField
    val count: Int

    @JvmField
    val secondAction: () -> Unit

    constructor(firstAction: () -> Unit, count: Int, secondAction: () -> Unit, kind: Int) {
        this.kind = kind
        this.firstAction = firstAction
        this.count = count
        this.secondAction = secondAction
    }

    /**
     * o1 is always cast to the composer. o2 is read as the changed Int only by kinds 0 and 1.
     * Every branch returns Unit.
     */
    override fun invoke(o1: Any?, o2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o1 as s_2
                val changed = o2 as Int
                // With 3 = 0b11, the second argument is false only when changed and 3 equals 2.
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val fillWidth = androidx.compose.foundation.layout.c_2.c(W0.o_2.a, 1.0f)
                    val verticalAlignment = W0.c_2.l
                    val measurePolicy: h0_2 = g0_2.a(i0.k_2.g, verticalAlignment, composer, 54)
                    // The hash is rewritten further down only when composer.S is set or the stored
                    // value K() differs from it.
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap: q0_2 = composer.l()
                    val materialized = W0.a_2.c(composer, fillWidth)
                    val nodeFactory = v1.j_2.b
                    // Both the node branch here and the hash check at 257 depend on composer.S.
                    composer.Y()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    // The measure policy, local map, hash and materialized modifier are each
                    // passed to K0.b_2.v or V0.a_2.t with their own v1.j_2 entry.
                    K0.b_2.v(v1.j_2.f, composer, measurePolicy)
                    K0.b_2.v(v1.j_2.e, composer, localMap)
                    val setCompositeKeyHash = v1.j_2.g
                    if (composer.S || composer.K() != compositeKeyHash) {
                        V0.a_2.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    K0.b_2.v(v1.j_2.d, composer, materialized)
                    val decrementLabel = M4.g0_2.c(2131755188, composer)
                    val count = this.count
                    val decrementContent = S0.j_2.d(-1775512541, CountContent(count, 4), composer)
                    // 384 fills StepperButton's third slot (0x180), which that function never
                    // computes itself.
                    StepperButton(this.firstAction, decrementLabel, decrementContent, composer, 384)
                    // The count is printed as is, so a negative value shows its minus sign.
                    val countText = count.toString()
                    val fontSize = N4.k_2.d(14)
                    val fontWeight = K1.x_2.g
                    Z3_2.c(
                        countText, null, (composer.j(c0_2.a) as b0_2).b, fontSize, fontWeight, null, 0L, null, null,
                        0L, 0, false, 0, 0, QuantityTextStyle, composer, 1597440, 12582912, 130986,
                    )
                    val incrementLabel = M4.g0_2.c(2131755197, composer)
                    val incrementContent = ChargeIcons.increment
                    StepperButton(secondAction, incrementLabel, incrementContent, composer, 384)
                    // This closes the row with p(true), whereas the branches in ChargeComponents
                    // close with p(false).
                    composer.p(true)
                } else {
                    composer.Q()
                }
                return Unit
            }
            // Same layout as kind 0, but with CountContent kind 9 and the app.quantity button,
            // style and icon.
            1 -> {
                val composer = o1 as s_2
                val changed = o2 as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val fillWidth = androidx.compose.foundation.layout.c_2.c(W0.o_2.a, 1.0f)
                    val verticalAlignment = W0.c_2.l
                    val measurePolicy: h0_2 = g0_2.a(i0.k_2.g, verticalAlignment, composer, 54)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap: q0_2 = composer.l()
                    val materialized = W0.a_2.c(composer, fillWidth)
                    val nodeFactory = v1.j_2.b
                    composer.Y()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    K0.b_2.v(v1.j_2.f, composer, measurePolicy)
                    K0.b_2.v(v1.j_2.e, composer, localMap)
                    val setCompositeKeyHash = v1.j_2.g
                    if (composer.S || composer.K() != compositeKeyHash) {
                        V0.a_2.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    K0.b_2.v(v1.j_2.d, composer, materialized)
                    val decrementLabel = M4.g0_2.c(2131755188, composer)
                    val count = this.count
                    val decrementContent = S0.j_2.d(1806044608, CountContent(count, 9), composer)
                    app.quantity.StepperButton(this.firstAction, decrementLabel, decrementContent, composer, 384)
                    val countText = count.toString()
                    val fontSize = N4.k_2.d(14)
                    val fontWeight = K1.x_2.g
                    Z3_2.c(
                        countText, null, (composer.j(c0_2.a) as b0_2).b, fontSize, fontWeight, null, 0L, null, null,
                        0L, 0, false, 0, 0, app.quantity.QuantityTextStyle, composer, 1597440, 12582912, 130986,
                    )
                    val incrementLabel = M4.g0_2.c(2131755197, composer)
                    val incrementContent = QuantityIcons.increment
                    app.quantity.StepperButton(secondAction, incrementLabel, incrementContent, composer, 384)
                    composer.p(true)
                } else {
                    composer.Q()
                }
                return Unit
            }
            2 -> {
                val composer = o1 as s_2
                // ORing with 1 always sets bit 0. For example, count 0 gives 1 and count 6 gives
                // 7.
                val flags = K0.b_2.y(this.count or 1)
                ChargeActions(this.firstAction, secondAction, composer, flags)
                return Unit
            }
            else -> {
                // The call shape matches kind 2, with ChargeActionsCompact in place of
                // ChargeActions.
                val composer = o1 as s_2
                val flags = K0.b_2.y(this.count or 1)
                ChargeActionsCompact(this.firstAction, secondAction, composer, flags)
                return Unit
            }
        }
    }

    /**
     * Positional calls such as (action, action, n, k) resolve here, and (action, n, action, k)
     * resolve to the first constructor.
     */
    constructor(firstAction: () -> Unit, secondAction: () -> Unit, count: Int, kind: Int) {
        this.kind = kind
        this.firstAction = firstAction
        this.secondAction = secondAction
        this.count = count
    }
}
