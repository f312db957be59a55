/*
 * Emits one of two composable layouts, chosen by the CardScope value fixed at construction. A
 * value of 0 gives a scanner screen with an overlay drawer, instruction text above a centred band,
 * an optional hint and an optional scan button. Any other value gives a row with a leading icon, a
 * weighted title and subtitle column, and an optional trailing icon. reference, payload and extra
 * are cast to different types in each branch. p1, p2 and p3 are cast to the scope, the composer
 * and the changed flags, and invoke returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.card

import H0.Z3_2
import H0.b0_2
import H0.c0_2
import H0.p4_2
import H0.q4_2
import K0.b1_2
import K0.n_2
import K1.x_2
import M4.g0_2
import N4.V3_2
import N4.b3_2
import W0.o_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import app.ui.dialog.ButtonShell
import app.ui.dialog.ButtonStyle
import app.ui.style.ButtonColors
import app.ui2.CardHeader
import app.ui2.PainterFactory
import callbacks.F_2
import d1.K_2
import j1.e_2

/**
 * lineVisible shows the scan button when CardScope is 0; otherwise it selects the Selected style
 * and the unfaded title. trailingVisible shows the hint or the trailing icon. Values that don't
 * match the branch's casts throw ClassCastException.
 */
class CardContentLambda(
    private val reference: Any?,
    private val lineVisible: Boolean,
    private val trailingVisible: Boolean,
    private val payload: Any?,
    private val extra: Any?,
    private val CardScope: Int
) : Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.CardScope) {
            0 -> {
                val scope = p1 as i0.s_2
                val composer = p2 as K0.s_2
                var changed = p3 as Int
                // When both bits of mask 6 are clear, they are filled from composer.f(scope),
                // giving 4 if f returns true and 2 otherwise.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(scope)) 4 else 2
                }
                // The second argument is false only when the masked bits equal 18. For example,
                // changed = 18 gives 18 and false, while changed = 20 gives 16 and true. When N
                // returns false, the body is skipped and composer.Q() runs.
                if (composer.N(changed and 1, (changed and 0x13) != 18)) {
                    // Calculate scan area
                    val scanAreaHeight = scope.a() * 0.3f
                    // top centres the band. With scope.a() = 1000, scanAreaHeight is 300 and top
                    // is (1000 - 300) / 2 = 350, which also anchors the text offsets below.
                    val top = (scope.a() - scanAreaHeight) / 2
                    val modifier = o_2.a
                    val fillMaxSize = c_2.c

                    // Overlay drawer, remembered for its keys
                    val highlightLine = reference as F_2
                    val highlightChanged = composer.f(highlightLine)
                    val lineChanged = highlightChanged or composer.g(lineVisible)
                    val trailingChanged = lineChanged or composer.g(trailingVisible)
                    val currentY = payload as F_2
                    // Bitwise or, unlike ||, runs all four f and g checks on every pass.
                    val keysChanged = trailingChanged or composer.f(currentY)
                    var onDraw = composer.K()
                    // The drawer is rebuilt when any key reported a change or when composer.K()
                    // returns n_2.a; otherwise the instance from K() is reused.
                    if (keysChanged || onDraw == n_2.a) {
                        onDraw = ScannerOverlayDrawer(lineVisible, trailingVisible, highlightLine, currentY)
                        composer.f0(onDraw)
                    }
                    V3_2.a(6, onDraw as Function1<Any?, Any?>, composer, fillMaxSize)

                    // Instruction text above the scan area
                    val instruction = g0_2.c(2131755078, composer)
                    val textColor = d1.t_2.d
                    val fontSize = N4.k_2.d(16)
                    val fontWeight = x_2.h
                    val fillWidth = c_2.c(modifier, 1.0f)
                    val alignment = W0.c_2.b
                    val boxScope = b_2.a
                    // The instruction sits 80 above the band: with top = 350, its second offset
                    // argument is 270, and it goes negative when top is under 80.
                    val instructionModifier = a_2.o(boxScope.a(fillWidth, alignment), 0.0f, top - 80, 0.0f, 0.0f, 13)
                    val horizontalPadding = 32f
                    Z3_2.c(instruction, a_2.m(instructionModifier, horizontalPadding, 0.0f, 2), textColor, fontSize,
                        fontWeight, null, 0L, null, R1.k_2(3), 0L, 0, false, 0, 0, null, composer, 1597824, 0, 261032)

                    // Hint text below the scan area
                    if (trailingVisible) {
                        // Each path calls composer.V once with its own key and then reaches the
                        // single composer.p(false) after it, so a new path needs the same pairing.
                        composer.V(550157301)
                        val hint = g0_2.c(2131755083, composer)
                        val hintFontSize = N4.k_2.d(16)
                        // The hint sits 60 below the band's bottom edge: with top 350 and height
                        // 300, it lands at 350 + 300 + 60 = 710.
                        Z3_2.c(hint,
                            a_2.m(a_2.o(boxScope.a(c_2.c(modifier,
                            1.0f), alignment), 0.0f, top + scanAreaHeight + 60, 0.0f, 0.0f, 13), horizontalPadding, 0.0f, 2),
                            textColor, hintFontSize, fontWeight, null, 0L,
                            null, R1.k_2(3), 0L, 0, false, 0, 0, null, composer, 1597824, 0, 261032)
                    } else {
                        composer.V(537886726)
                    }
                    composer.p(false)

                    // Scan button
                    if (lineVisible) {
                        composer.V(550721532)
                        // extra must be a b1_2 whose value is a Number; it is read on every run
                        // and passed to b3_2.a as a Float.
                        val buttonModifier = b3_2.a(fillMaxSize, ((extra as b1_2<*>).value as Number).toFloat())
                        val measurePolicy = i0.o_2.d(W0.c_2.e, false)
                        val compositeKeyHash = composer.T.hashCode()
                        val localMap = composer.l()
                        val materialized = W0.a_2.c(composer, buttonModifier)
                        val constructor = v1.j_2.b
                        // This node set-up order is repeated for the row and column below. First
                        // Y() is called, then k(constructor) when composer.S is true or i0()
                        // otherwise. Next, the measure policy, local map, key hash and modifier
                        // are set. The children are emitted before p(true).
                        composer.Y()
                        if (composer.S) {
                            composer.k(constructor)
                        } else {
                            composer.i0()
                        }
                        K0.b_2.v(v1.j_2.f, composer, measurePolicy)
                        K0.b_2.v(v1.j_2.e, composer, localMap)
                        val setCompositeKeyHash = v1.j_2.g
                        // The key hash is written only when composer.S is true or the value from
                        // K() differs from it.
                        if (composer.S || composer.K() != compositeKeyHash) {
                            V0.a_2.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                        }
                        K0.b_2.v(v1.j_2.d, composer, materialized)
                        val icon = PainterFactory.scanIcon
                        val label = g0_2.c(2131755084, composer)
                        val iconModifier = c_2.h(modifier, 64f)
                        val style = ButtonStyle.Tinted
                        val size = ButtonColors.Default
                        val tint = K_2.d(4283215696L)
                        ButtonShell(icon, iconModifier, style, size, false, label, d1.t_2(tint), composer, 1600944, 0)
                        composer.p(true)
                    } else {
                        composer.V(537886726)
                    }
                    composer.p(false)
                } else {
                    composer.Q()
                }
            }

            else -> {
                // Here p1 is an i0.v_2, and changed is used as given, without the composer.f check
                // the scanner branch makes.
                val state = p1 as i0.v_2
                val composer = p2 as K0.s_2
                val changed = p3 as Int
                // false is passed only when the masked bits equal 16: changed = 16 gives false,
                // and changed = 17 gives 17 and true.
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    // Row holding the icon, the texts and the optional trailing icon
                    val fillWidth = c_2.c(o_2.a, 1.0f)
                    val spacing = 16f
                    val rowModifier = a_2.k(fillWidth, spacing)
                    val rowPolicy = i0.g0_2.a(i0.k_2.g(spacing), W0.c_2.l, composer, 54)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocalMap = composer.l()
                    val rowMaterialized = W0.a_2.c(composer, rowModifier)
                    val constructor = v1.j_2.b
                    composer.Y()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.i0()
                    }
                    // The setters are kept in locals so the nested column reuses them in the same
                    // order.
                    val setMeasurePolicy = v1.j_2.f
                    K0.b_2.v(setMeasurePolicy, composer, rowPolicy)
                    val setLocalMap = v1.j_2.e
                    K0.b_2.v(setLocalMap, composer, rowLocalMap)
                    val setCompositeKeyHash = v1.j_2.g
                    if (composer.S || composer.K() != rowKeyHash) {
                        V0.a_2.t(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = v1.j_2.d
                    K0.b_2.v(setModifier, composer, rowMaterialized)

                    // Leading icon
                    val defaultStyle = ButtonStyle.Default
                    val selected = lineVisible
                    // lineVisible doubles as the selection flag: true gives the Selected style and
                    // the unfaded title colour.
                    val style: ButtonStyle = if (selected) ButtonStyle.Selected else defaultStyle
                    val size = ButtonColors.Medium
                    // reference must be an e_2 here, whereas the scanner branch casts it to F_2.
                    ButtonShell(reference as e_2, null, style, size, true, null, null, composer, 224256, 66)

                    // Column with the title and the optional subtitle
                    if (!(1.0f > 0.0)) {
                        j0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill true makes the column take the width left between the
                    // leading and trailing icons.
                    val element = LayoutWeightElement(1.0f, true)
                    val columnPolicy = i0.t_2.a(i0.k_2.g(2f), W0.c_2.n, composer, 6)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocalMap = composer.l()
                    val columnMaterialized = W0.a_2.c(composer, element)
                    composer.Y()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.i0()
                    }
                    K0.b_2.v(setMeasurePolicy, composer, columnPolicy)
                    K0.b_2.v(setLocalMap, composer, columnLocalMap)
                    if (composer.S || composer.K() != columnKeyHash) {
                        V0.a_2.t(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
                    }
                    K0.b_2.v(setModifier, composer, columnMaterialized)
                    val typography = q4_2.a
                    val titleStyle = (composer.j(typography) as p4_2).j
                    val titleWeight = x_2.f
                    val titleColor: Long
                    // Unselected titles pass the same q colour through d1.t_2.b with 0.7f, the
                    // treatment the subtitle always gets.
                    if (selected) {
                        composer.V(-655434018)
                        titleColor = (composer.j(c0_2.a) as b0_2).q
                        composer.p(false)
                    } else {
                        composer.V(-655345141)
                        titleColor = d1.t_2.b(0.7f, (composer.j(c0_2.a) as b0_2).q)
                        composer.p(false)
                    }
                    Z3_2.c(payload as String, null, titleColor, 0L, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                        titleStyle, composer, 1572864, 0, 131002)
                    // A null extra skips the subtitle, leaving only the composer.V call on that
                    // path.
                    val subtitle = extra as String?
                    if (subtitle == null) {
                        composer.V(-655194389)
                    } else {
                        composer.V(-655194388)
                        val subtitleStyle = (composer.j(typography) as p4_2).l
                        Z3_2.c(subtitle, null, d1.t_2.b(0.7f, (composer.j(c0_2.a) as b0_2).q), 0L, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, subtitleStyle, composer, 0, 0, 131066)
                    }
                    // p(false) closes the subtitle choice and p(true) closes the column; the same
                    // pair later closes the trailing choice and the row.
                    composer.p(false)
                    composer.p(true)

                    // Optional trailing icon
                    if (this.trailingVisible) {
                        composer.V(284996881)
                        ButtonShell(CardHeader.icon, null, defaultStyle, ButtonColors.Small, false, null, null, composer,
                            224640, 66)
                    } else {
                        composer.V(281543047)
                    }
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.Q()
                }
            }
        }
        return Unit
    }

}
