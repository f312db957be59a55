/*
 * Builds a product card, a quantity stepper and the stepper's buttons as composables that take an
 * explicit composer and a changed bit set. Each function folds per-parameter bits into a dirty
 * value and runs its body only when composer.N passes, calling Q otherwise. Afterwards it stores
 * an object holding its own arguments in the scope returned by r, if there is one.
 * ChargeProductListItem derives a price label and border colour from the product's variants.
 * QuantityStepper hands a kind-0 ChargeItemLambda to S3_2.a, and that lambda places two
 * StepperButton calls around the count text.
 */
package app.charge.ui

import G1.N_2
import H0.P_2
import H0.S3_2
import H0.b0_2
import H0.c0_2
import K0.b1_2
import K0.c1_2
import K0.s_2
import K0.w0_2
import M4.g0_2
import N4.U3_2
import N4.b3_2
import a0.U_2
import app.charge.ChargeProductUi

/**
 * Text style for the count between the stepper buttons; kind 0 of ChargeItemLambda passes it to
 * Z3_2.c.
 */
@JvmField
val QuantityTextStyle = N_2(0L, 0L, null, null, null, 0L, 0, 0L, 16777151)

fun ChargeProductListItem(
    state: ChargeProductUi,
    groupFilter: String?,
    quantity: Int,
    onTapped: () -> Unit,
    onIncrement: () -> Unit,
    onDecrement: () -> Unit,
    modifier: W0.o_2?,
    composer: s_2,
    changed: Int,
) {
    composer.W(1384817777)
    // Each parameter owns a three-bit slot, shifted left by three per parameter: state uses 2 or
    // 4, groupFilter 16 or 32, quantity 128 or 256, and so on. A slot is computed here only when
    // the caller left its bits in changed at zero.
    var dirty = (if (composer.h(state)) 4 else 2) or changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(groupFilter)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.d(quantity)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(onTapped)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(onIncrement)) 16384 else 8192)
    }
    // The onDecrement slot (65536 or 131072) follows the same rule, and 0x180000 is ORed in on
    // every path.
    val flags = (if ((0x30000 and changed) == 0) dirty or (if (composer.h(onDecrement)) 131072 else 65536) else dirty) or 0x180000
    val appliedModifier: W0.o_2?
    if (composer.N(flags and 1, (flags and 0x92493) != 599186)) {
        appliedModifier = W0.o_2.a
        val product = state.product
        // Without a filter every variant counts, otherwise only those of the given group.
        val variants = if (groupFilter == null) {
            product.variants
        } else {
            product.variants.filter { it.group == groupFilter }
        }
        val prices = variants.map { it.price }
        // An empty variant list yields 0 for both the minimum and the maximum, so it takes the
        // plain-number branch.
        val minPrice = prices.minOrNull() ?: 0
        val priceText: String
        // Prices [5, 5] give "5". Prices [3, 7] give the resource string formatted with 3.
        if (minPrice == (prices.maxOrNull() ?: 0)) {
            composer.V(1946416366)
            composer.p(false)
            priceText = minPrice.toString()
        } else {
            composer.V(1946458061)
            priceText = g0_2.d(2131755237, arrayOf<Any?>(minPrice), composer)
            composer.p(false)
        }
        val options = variants.map { it.option }
        // Empty or single-option variant lists both count as a single option. Adjusting also needs
        // a positive quantity.
        val singleOption = options.distinct().size <= 1
        val canAdjust = singleOption && quantity > 0
        val borderTarget: Long
        // The border target is field a of the colour scheme when quantity > 0, and field B
        // otherwise.
        if (quantity > 0) {
            composer.V(1946795744)
            borderTarget = (composer.j(c0_2.a) as b0_2).a
            composer.p(false)
        } else {
            composer.V(1946850521)
            borderTarget = (composer.j(c0_2.a) as b0_2).B
            composer.p(false)
        }
        val borderColor: b1_2 = U_2.a(borderTarget, null, "ChargeProductListItemBorder", composer, 384, 10)
        val disabled = state.disabled
        S3_2.b(
            onTapped,
            b3_2.a(androidx.compose.foundation.layout.c_2.c(appliedModifier, 1.0f), if (disabled) 0.35f else 1.0f),
            !disabled,
            o0.f_2.a(8),
            (composer.j(c0_2.a) as b0_2).J,
            0L,
            0.0f,
            U3_2.a(1, (borderColor.value as d1.t_2).a),
            null,
            S0.j_2.d(
                1563943366,
                ChargeProductItemContent(
                    product, singleOption, canAdjust, quantity, onIncrement, onDecrement, disabled, onTapped, priceText,
                ),
                composer,
            ),
            composer,
            (flags shr 9) and 0xe,
            736,
        )
    } else {
        composer.Q()
        // Only on this path does the stored object receive the caller's modifier; the first path
        // stores W0.o_2.a.
        appliedModifier = modifier
    }
    val scope: w0_2? = composer.r()
    if (scope != null) {
        // The original changed value is kept here, not flags, so a rerun recomputes the slots
        // itself.
        scope.d = P_2(state, groupFilter, quantity, onTapped, onIncrement, onDecrement, appliedModifier, changed)
    }
}

fun QuantityStepper(
    quantity: Int,
    onIncrement: () -> Unit,
    onDecrement: () -> Unit,
    modifier: W0.r_2,
    composer: s_2,
    changed: Int,
) {
    composer.W(1627427307)
    // All three slots are ORed in without checking the caller's bits first.
    val dirty = changed or (if (composer.d(quantity)) 4 else 2) or (if (composer.h(onIncrement)) 32 else 16) or
        (if (composer.h(onDecrement)) 256 else 128)
    // 1170 is 0x492, so bit 10 (1024) must already be set in changed for the second argument to be
    // false.
    if (composer.N(dirty and 1, (dirty and 0x493) != 1170)) {
        val sized = androidx.compose.foundation.layout.c_2.d(modifier, 32)
        val shape = o0.f_2.a(8)
        val colorSchemeLocal: c1_2 = c0_2.a
        S3_2.a(
            sized,
            shape,
            (composer.j(colorSchemeLocal) as b0_2).a,
            (composer.j(colorSchemeLocal) as b0_2).b,
            0.0f,
            0.0f,
            null,
            S0.j_2.d(525275504, ChargeItemLambda(onDecrement, quantity, onIncrement, 0), composer),
            composer,
            12582912,
            112,
        )
    } else {
        composer.Q()
    }
    val scope: w0_2? = composer.r()
    if (scope != null) {
        scope.d = QuantityStepperRestart(quantity, onIncrement, onDecrement, modifier, changed, 0)
    }
}

fun StepperButton(
    onClick: () -> Unit,
    contentDescription: String,
    content: S0.d_2,
    composer: s_2,
    changed: Int,
) {
    composer.W(-1466741865)
    // The content parameter gets no slot here; callers supply its bits in changed, as
    // ChargeItemLambda does with 384.
    val dirty = changed or (if (composer.h(onClick)) 4 else 2) or (if (composer.f(contentDescription)) 32 else 16)
    if (composer.N(dirty and 1, (dirty and 0x93) != 146)) {
        val background = d1.t_2.g
        val contentColor = (composer.j(c0_2.a) as b0_2).b
        val sized = androidx.compose.foundation.layout.c_2.i(androidx.compose.foundation.layout.c_2.b, 36, 32)
        // This is true when the description slot reads 32. For example, f returning true gives 32,
        // while false gives 16 unless changed already carried 0x20.
        val descriptionChanged = (dirty and 0x70) == 32
        // The semantics block is remembered and only rebuilt when the description changes.
        var semantics = composer.K()
        if (descriptionChanged || semantics == K0.n_2.a) {
            semantics = H0.v_2(contentDescription, 12)
            composer.f0(semantics)
        }
        // The low bits pass onClick's slot through unchanged, with 0x6000 added.
        @Suppress("UNCHECKED_CAST")
        S3_2.b(
            onClick,
            D1.m_2.a(sized, false, semantics as Function1<Any?, Any?>),
            false,
            null,
            background,
            contentColor,
            0.0f,
            null,
            null,
            S0.j_2.d(-1312195678, H0.d_2(content, 8, 0.toByte()), composer),
            composer,
            (dirty and 0xe) or 0x6000,
            972,
        )
    } else {
        composer.Q()
    }
    val scope: w0_2? = composer.r()
    if (scope != null) {
        scope.d = StepperButtonRestart(onClick, contentDescription, content, changed, 0)
    }
}
