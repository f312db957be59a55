/*
 * Draws a clickable card with title, subtitle and icon, and takes an explicit composer and change
 * masks. It folds which arguments changed into one mask and runs the body only when that mask says
 * something did. The body builds a press-driven scale around a card coloured from
 * BorderDefaults.currentColors. Disabled items never scale and show dimmed content and accent. A
 * ListItemRecompose stored on the recompose scope lets the call run again with the same arguments.
 */
package app.ui2

import app.button.ButtonStyle
import app.listitem.ListItemContent
import app.material.ListItemRecompose
import theme.BorderDefaults

@JvmField
var sCompositionLocal: j1.e_2? = null

/**
 * changed carries two bits per argument from the caller; in changed2 only bit 32 is read, meaning
 * enabled was left out, which forces enabled to true.
 */
fun ListItem(
    title: String,
    subtitle: String,
    icon: j1.e_2?,
    onClick: Ha.a_2,
    style: ButtonStyle?,
    enabled: Boolean,
    composer: K0.s_2,
    changed: Int,
    changed2: Int
) {
    var i: Int
    var valueEnabled = enabled
    composer.W(261409651)
    // Collect which arguments changed so the body can be skipped when nothing did.
    if ((changed and 6) == 0) {
        // Each argument owns two bits, the upper for changed and the lower for unchanged, filled
        // only when the caller left them at zero; e.g. a new title gives 4, the same title gives
        // 2.
        i = (if (composer.f(title)) 4 else 2) or changed
    } else {
        i = changed
    }
    if ((changed and 48) == 0) {
        i = i or (if (composer.f(subtitle)) 32 else 16)
    }
    if ((changed and 384) == 0) {
        i = i or (if (composer.f(icon)) 256 else 128)
    }
    if ((changed and 3072) == 0) {
        i = i or (if (composer.h(onClick)) 2048 else 1024)
    }
    if ((changed and 24576) == 0) {
        // style is compared by ordinal, so when its bits are zero a null style throws here.
        i = i or (if (composer.d(style!!.ordinal)) 16384 else 8192)
    }
    val enabledDefault = changed2 and 32
    if (enabledDefault != 0) {
        // 196608 sets both enabled bits (65536 and 131072), so a defaulted enabled is never
        // compared.
        i = i or 196608
    } else if ((196608 and changed) == 0) {
        i = i or (if (composer.g(valueEnabled)) 131072 else 65536)
    }
    // 74899 picks bit 1 plus the lower bit of each of the six slots; it equals 74898 only when
    // every slot says unchanged and bit 1 is clear.
    if (composer.N(i and 1, (i and 74899) != 74898)) {
        if (enabledDefault != 0) {
            valueEnabled = true
        }
        val borderColorsCurrentColors = BorderDefaults.currentColors(composer)
        // Each of the three slots below is compared with the shared empty marker and filled
        // through f0 only on a match, so these objects are created once, in this order.
        var rememberedInteraction = composer.K()
        val empty: K0.X_2 = K0.n_2.a
        if (rememberedInteraction === empty) {
            rememberedInteraction = g0.l_2()
            composer.f0(rememberedInteraction)
        }
        val interactionSource = rememberedInteraction as g0.l_2
        var rememberedPressed = composer.K()
        if (rememberedPressed === empty) {
            rememberedPressed = K0.b_2.r(false)
            composer.f0(rememberedPressed)
        }
        val pressed = rememberedPressed as K0.c0_2
        var pressEffect = composer.K()
        if (pressEffect === empty) {
            pressEffect = g0.q_2(interactionSource, pressed, null)
            composer.f0(pressEffect)
        }
        K0.b_2.e(pressEffect as Ha.e_2, composer, interactionSource)
        // Target scale is 0.97 only while pressed and enabled, else 1.0, so a disabled item never
        // shrinks.
        val animatedScale = b0.g_2.b(
            if (pressed.getValue() as Boolean && valueEnabled) 0.97f else 1.0f,
            b0.d_2.n(0.5f, 200.0f, null, 4),
            "scale",
            composer,
            3120,
            20
        )
        val roundedShape = o0.f_2.a(20)
        val contentAlpha = if (valueEnabled) 1.0f else 0.55f
        val containerColor = borderColorsCurrentColors.container
        var contentColor = borderColorsCurrentColors.content
        if (!valueEnabled) {
            contentColor = d1.t_2.b(0.5f, contentColor)
        }
        var accentColor = borderColorsCurrentColors.accent
        val accentTint = if (valueEnabled) accentColor else d1.t_2.b(0.4f, accentColor)
        if (!valueEnabled) {
            accentColor = d1.t_2.b(0.4f, accentColor)
        }
        val outline = borderColorsCurrentColors.outline
        val borderStroke = N4.U3_2.a(1, outline.color)
        val companion = W0.o_2.a
        val modifierBorder: androidx.compose.ui.Modifier =
            if (style != ButtonStyle.Primary || !valueEnabled) companion else BorderDefaults.border(outline, roundedShape)
        val modifierScale = N4.d3_2.a(companion, (animatedScale.getValue() as Number).toFloat())
        val boxMeasurePolicy = i0.o_2.d(W0.c_2.a, false)
        val compositeKeyHash = composer.T.hashCode()
        val localMap = composer.l()
        val materializedModifier = W0.a_2.c(composer, modifierScale)
        val nodeConstructor = v1.j_2.b
        composer.Y()
        if (composer.S) {
            composer.k(nodeConstructor)
        } else {
            composer.i0()
        }
        K0.b_2.v(v1.j_2.f, composer, boxMeasurePolicy)
        K0.b_2.v(v1.j_2.e, composer, localMap)
        val setCompositeKeyHash = v1.j_2.g
        if (composer.S || composer.K() != compositeKeyHash) {
            V0.a_2.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        K0.b_2.v(v1.j_2.d, composer, materializedModifier)
        val modifierCard = androidx.compose.foundation.layout.c_2.c(companion, 1.0f).then(modifierBorder)
        val cardColors = H0.u_2.s(containerColor, containerColor, composer, 0, 10)
        val content = S0.j_2.d(
            829183406,
            ListItemContent(
                accentColor,
                valueEnabled,
                accentTint,
                contentColor,
                icon,
                borderColorsCurrentColors.secondary,
                contentAlpha,
                title,
                subtitle,
                borderColorsCurrentColors
            ),
            composer
        )
        // Shifting by 9 moves the onClick bits (1024, 2048) into mask 14 and the enabled bits
        // (65536, 131072) into mask 896; e.g. a changed enabled, 131072, reaches the card call as
        // 256.
        val shiftedFlags = i shr 9
        H0.u_2.c(
            onClick,
            modifierCard,
            valueEnabled,
            roundedShape,
            cardColors,
            null,
            borderStroke,
            interactionSource,
            content,
            composer,
            (shiftedFlags and 14) or 113246208 or (shiftedFlags and 896),
            32
        )
        composer.p(true)
    } else {
        composer.Q()
    }
    val recomposeScope = composer.r()
    if (recomposeScope != null) {
        recomposeScope.d = ListItemRecompose(title, subtitle, icon, onClick, style, valueEnabled, changed, changed2)
    }
}

/** ListItem as WalletActions calls it: the lowered one above, given the current composer (bit 32 of changed2: enabled left out). */
@androidx.compose.runtime.Composable
fun ListItem(title: String, description: String, vectorIcon: j1.e_2, action: () -> Unit, buttonStyle: ButtonStyle, enabled: Boolean? = null) =
    ListItem(title, description, vectorIcon, Ha.a_2.of(action), buttonStyle, enabled ?: true,
        K0.s_2.of(androidx.compose.runtime.currentComposer), 0, if (enabled == null) 32 else 0)
