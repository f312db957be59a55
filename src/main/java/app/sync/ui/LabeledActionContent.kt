/*
 * Renders one of three pieces of UI chosen by kind. Kind 0 builds an outer row holding an alert
 * icon with a title and label column, followed by a row of two buttons. Kind 1 hands everything to
 * ErrorBanner. Any other kind shows a toggle button carrying a lazily built backspace vector icon.
 * label, onSelect and onConfirm pass straight into these children. Kind 0 creates its layout nodes
 * by hand, so each startReusableNode must be closed by composer.end(true) in nesting order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import app.nfc.ui.ButtonStyles
import app.nfc.ui.ColorPalette
import app.nfc.ui.ColorPaletteLocal
import app.nfc.ui.Controls
import app.nfc.ui.TextViews
import app.nfc.ui.TypeScale
import app.nfc.ui.TypographyLocal
import app.recomposer.ComposeHelper
import app.recomposer.Composer
import app.ui.checks.Preconditions
import app.ui.font.TextWeight
import app.ui.host.Alignment
import app.ui.host.EmptyModifier
import app.ui.host.ModifierMaterializer
import app.ui.iconstyle.StatusIconSize
import app.ui.icons.StatusIcon
import app.ui.icons.StatusIconTint
import app.ui.keys.KeyHashes
import app.ui.layout.Arrangement
import app.ui.layout.ColumnLayout
import app.ui.layout.RowLayout
import app.ui.node.ComposeNodeSetters
import app.ui2.BackspaceIcon
import app.ui2.ErrorPainterFactory
import app.ui2.StringResources
import app.ui2.ToggleButtons
import drawing.ImageVectorBuilder
import drawing.VectorDefaults
import drawing.color.ColorValues
import drawing.color.SolidColorBrush
import drawing.path.PathBuilder
import drawing.pathutil.PathShortcuts

/**
 * kind selects the branch in invoke; the marker byte is never read.
 */
class LabeledActionContent(
    val label: String,
    val onSelect: () -> Unit,
    val onConfirm: () -> Unit,
    val kind: Int,
    @Suppress("UNUSED_PARAMETER") marker: Byte,
) : (Composer, Int) -> Unit {

    // This form always builds kind 1; its last argument is ignored.
    constructor(
        label: String,
        onSelect: () -> Unit,
        onConfirm: () -> Unit,
        @Suppress("UNUSED_PARAMETER") unusedKind: Int,
    ) : this(label, onSelect, onConfirm, 1, 0)

    /**
     * Kind 0 and the fallback branch consult the flags before composing; kind 1 does not look at
     * them.
     */
    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                // (flags and 3) != 2 is false only for flags whose low bits equal 2; low bits 0, 1
                // and 3 give true.
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val emptyModifier = EmptyModifier.INSTANCE
                    val fullWidth = androidx.compose.foundation.layout.c_2.c(emptyModifier, 1.0f)
                    // The same 12f is reused below as the inner row's gap, so changing it affects
                    // both.
                    val spacing = 12f
                    val outerModifier = androidx.compose.foundation.layout.a_2.l(fullWidth, 16f, spacing)
                    val spaceBetween = Arrangement.SpaceBetween
                    val centerVertically = Alignment.CenterVertically
                    // The outer row has two children, the weighted inner row and the button row,
                    // placed with SpaceBetween and centered vertically.
                    val outerPolicy = RowLayout.measurePolicy(spaceBetween, centerVertically, composer, 54)
                    val outerKeyHash = composer.compoundKeyHash.hashCode()
                    val outerLocals = composer.currentCompositionLocalMap()
                    val outerNodeModifier = ModifierMaterializer.materialize(composer, outerModifier)
                    val constructor = ComposeNodeSetters.Constructor
                    // Every node here follows one sequence: start a reusable node, create it while
                    // inserting or reuse the existing one otherwise, then apply measure policy,
                    // locals, key hash and modifier through the setters.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeNodeSetters.SetMeasurePolicy
                    ComposeHelper.set(setMeasurePolicy, composer, outerPolicy)
                    val setLocals = ComposeNodeSetters.SetLocals
                    ComposeHelper.set(setLocals, composer, outerLocals)
                    val setKeyHash = ComposeNodeSetters.SetKeyHash
                    // The key hash is applied only on insertion or when the remembered value
                    // differs from the current hash.
                    if (composer.inserting || composer.rememberedValue() != outerKeyHash) {
                        KeyHashes.apply(outerKeyHash, composer, outerKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeNodeSetters.SetModifier
                    ComposeHelper.set(setModifier, composer, outerNodeModifier)

                    val innerArrangement = Arrangement.spacedBy(spacing)
                    // The check tests its own literal, not the weight passed to
                    // LayoutWeightElement, so both literals must be changed together; with 1.0f it
                    // always passes.
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill true lets the inner row take the width left over beside
                    // the button row.
                    val weightElement = LayoutWeightElement(1.0f, true)
                    val innerPolicy = RowLayout.measurePolicy(innerArrangement, centerVertically, composer, 54)
                    val innerKeyHash = composer.compoundKeyHash.hashCode()
                    val innerLocals = composer.currentCompositionLocalMap()
                    val innerNodeModifier = ModifierMaterializer.materialize(composer, weightElement)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelper.set(setMeasurePolicy, composer, innerPolicy)
                    ComposeHelper.set(setLocals, composer, innerLocals)
                    if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                        KeyHashes.apply(innerKeyHash, composer, innerKeyHash, setKeyHash)
                    }
                    ComposeHelper.set(setModifier, composer, innerNodeModifier)

                    // The alert icon is the inner row's first child, ahead of the text column.
                    StatusIcon.draw(ErrorPainterFactory.Icon(), null, StatusIconTint.alert, StatusIconSize.Medium, false, null, null, composer, 224640, 66)

                    val columnPolicy = ColumnLayout.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash.hashCode()
                    val columnLocals = composer.currentCompositionLocalMap()
                    val columnNodeModifier = ModifierMaterializer.materialize(composer, emptyModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelper.set(setMeasurePolicy, composer, columnPolicy)
                    ComposeHelper.set(setLocals, composer, columnLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        KeyHashes.apply(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    ComposeHelper.set(setModifier, composer, columnNodeModifier)

                    // The title comes from a string resource and uses the heading style with
                    // emphasis weight and the palette's content color.
                    val title = StringResources.get(2131755811, composer)
                    val typographyLocal = TypographyLocal.local
                    // consume returns an untyped value, so TypographyLocal must provide a
                    // TypeScale or this cast throws.
                    val headingStyle = (composer.consume(typographyLocal) as TypeScale).headingStyle
                    val titleWeight = TextWeight.emphasis
                    val paletteLocal = ColorPaletteLocal.local
                    TextViews.text(title, null, (composer.consume(paletteLocal) as ColorPalette).contentColor, 0L, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, headingStyle, composer,
                        1572864, 0, 131002)
                    val bodyStyle = (composer.consume(typographyLocal) as TypeScale).bodyStyle
                    val labelColor = (composer.consume(paletteLocal) as ColorPalette).contentColor
                    // The label uses the body style and the same content color, with no weight
                    // override.
                    TextViews.text(this.label, null, labelColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0,
                        131066)
                    // The first end closes the text column and the second closes the inner row, so
                    // the button row that follows becomes the outer row's second child.
                    composer.end(true)
                    composer.end(true)

                    val buttonsPolicy = RowLayout.measurePolicy(Arrangement.spacedBy(8f), Alignment.Top, composer, 6)
                    val buttonsKeyHash = composer.compoundKeyHash.hashCode()
                    val buttonsLocals = composer.currentCompositionLocalMap()
                    val buttonsNodeModifier = ModifierMaterializer.materialize(composer, emptyModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelper.set(setMeasurePolicy, composer, buttonsPolicy)
                    ComposeHelper.set(setLocals, composer, buttonsLocals)
                    if (composer.inserting || composer.rememberedValue() != buttonsKeyHash) {
                        KeyHashes.apply(buttonsKeyHash, composer, buttonsKeyHash, setKeyHash)
                    }
                    ComposeHelper.set(setModifier, composer, buttonsNodeModifier)
                    @Suppress("UNUSED_VARIABLE")
                    val contentPadding = ButtonStyles.contentPadding
                    // The colored button runs onSelect with colors derived from the content color;
                    // the plain button runs onConfirm.
                    val buttonColors = ButtonStyles.colorsFor((composer.consume(paletteLocal) as ColorPalette).contentColor, composer)
                    Controls.coloredButton(this.onSelect, null, false, null, buttonColors, null, bannerPrimaryButtonContent, composer, 805306368, 494)
                    Controls.plainButton(onConfirm, null, false, null, null, bannerSecondaryButtonContent, composer, 1572864, 62)
                    // These close the button row and then the outer row, matching the four
                    // startReusableNode calls.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                // The incoming flags are not forwarded, and ErrorBanner receives the value of
                // ComposeHelper.changedBits(1) instead; with no shouldExecute check here, any
                // skipping is left to ErrorBanner.
                val changedFlags = ComposeHelper.changedBits(1)
                ErrorBanner(
                    this.label,
                    this.onSelect,
                    onConfirm,
                    composer,
                    changedFlags,
                )
            }
            else -> {
                if (composer.shouldExecute(1 and flags, (flags and 3) != 2)) {
                    // The backspace icon is built once and cached.
                    var icon = BackspaceIcon.cached
                    // The cache lives on BackspaceIcon rather than on this instance, so every
                    // instance taking this branch shares one vector.
                    if (icon == null) {
                        // The four 24.0f values match the 0 to 24 range of the path coordinates
                        // below.
                        val builder = ImageVectorBuilder("AutoMirrored.Outlined.Backspace", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0,
                            true, 96)
                        @Suppress("UNUSED_VARIABLE")
                        val fillType = VectorDefaults.fillType
                        val fill = SolidColorBrush(ColorValues.defaultFill)
                        // The first subpath traces the outer outline, pointed at (0, 12) with
                        // rounded corners from the relative curves, and is closed before the next
                        // begins.
                        val path = PathBuilder(2)
                        path.moveTo(22.0f, 3.0f)
                        path.lineTo(7.0f, 3.0f)
                        path.curveToRelative(-0.69f, 0.0f, -1.23f, 0.35f, -1.59f, 0.88f)
                        path.lineTo(0.0f, 12.0f)
                        path.lineToRelative(5.41f, 8.11f)
                        path.curveToRelative(0.36f, 0.53f, 0.9f, 0.89f, 1.59f, 0.89f)
                        path.horizontalLineToRelative(15.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.lineTo(24.0f, 5.0f)
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        path.close()
                        // The second subpath starts at (22, 19) and is continued by
                        // PathShortcuts.appendLines.
                        path.moveTo(22.0f, 19.0f)
                        path.lineTo(7.07f, 19.0f)
                        path.lineTo(2.4f, 12.0f)
                        path.lineToRelative(4.66f, -7.0f)
                        PathShortcuts.appendLines(path, 22.0f, 5.0f, 14.0f)
                        // The third subpath is a twelve-point outline of a cross centered at (14,
                        // 12); for example (10.41, 17) and (17.59, 17) mirror each other across x
                        // = 14.
                        path.moveTo(10.41f, 17.0f)
                        path.lineTo(14.0f, 13.41f)
                        path.lineTo(17.59f, 17.0f)
                        path.lineTo(19.0f, 15.59f)
                        path.lineTo(15.41f, 12.0f)
                        path.lineTo(19.0f, 8.41f)
                        path.lineTo(17.59f, 7.0f)
                        path.lineTo(14.0f, 10.59f)
                        path.lineTo(10.41f, 7.0f)
                        path.lineTo(9.0f, 8.41f)
                        path.lineTo(12.59f, 12.0f)
                        path.lineTo(9.0f, 15.59f)
                        path.close()
                        // All three subpaths go into a single path filled with the default fill
                        // color.
                        ImageVectorBuilder.addPath(builder, path.nodes, fill)
                        icon = builder.build()
                        BackspaceIcon.cached = icon
                    }
                    // The toggle button receives the cached icon, the label, onSelect and
                    // onConfirm; the remaining arguments are null, false or zero.
                    ToggleButtons.ToggleButton(icon, this.label, this.onSelect, onConfirm, null, false, 0.0f, 0L, 0L, 0L, 0L, null, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
