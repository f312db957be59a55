/*
 * Draws an area sized from the box constraints and places text and an optional overlay around it.
 * The smaller of max width and max height, times 0.65, gives the drawn size. A CornerMarkDrawer
 * built from that size and the visual fields is remembered and passed to drawCanvas. A title is
 * placed above the drawn area and an optional subtitle below it, faded by subtitleAlpha. When
 * isSelected is true, an overlay box faded by iconAlpha holds either a label row with an icon or
 * the icon alone. Conditional parts sit in replace groups with distinct keys, each closed by
 * end(false).
 */
package app.canvas

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import app.nfc.ui.Icon
import app.nfc.ui.Text
import app.recomposer.Composer
import app.recomposer.ComposerConstants
import app.recomposer.MutableState
import app.recomposer.setNodeProperty
import app.ui.core.Alignments
import app.ui.core.Modifier
import app.ui.core.materializeModifier
import app.ui.draw.alpha
import app.ui.draw.drawCanvas
import app.ui.draw.sp
import app.ui.font.FontWeight
import app.ui.graphics.Colors
import app.ui.host.ComposeNodeSetters
import app.ui.keys.applyCompositeKeyHash
import app.ui.layout.BoxWithConstraintsScope
import app.ui.layout.boxMeasurePolicy
import app.ui.layout.rowMeasurePolicy
import app.ui.layout.spacedBy
import app.ui.paragraph.TextAlign
import app.ui.semantics.semantics
import app.ui.shape.Shape
import app.ui.style.IndexedLambda
import app.ui2.OverlayIcon
import app.ui2.StringResources
import ui.density.Constraints
import ui.density.Dp

/**
 * subtitleAlpha and iconAlpha hold numbers read on each invocation. containerColor feeds the
 * drawer and also tints the overlay icon.
 */
class ConstrainedContent(
    val enabled: Boolean,
    val isSelected: Boolean,
    val showSubtitle: Boolean,
    val shape: Shape,
    val containerColor: Long,
    val contentColor: Long,
    val border: Long,
    val subtitle: String?,
    val subtitleAlpha: MutableState,
    val iconAlpha: MutableState,
    val trailingLabel: String?,
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(box: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        // When bits 2 and 4 of changed are both clear, whether box changed is not yet known, so
        // the composer is asked and adds 4 (changed) or 2 (unchanged). For example, changed 0
        // becomes 2 if box is the same as last time.
        var effectiveChanged = changed
        if ((effectiveChanged and 6) == 0) {
            effectiveChanged = effectiveChanged or if (composer.changed(box)) 4 else 2
        }
        // The mask 0x13 keeps bits 1, 2 and 16. Only the value 18 (bits 16 and 2 set, bit 1 clear)
        // passes false as the second argument. For example, effectiveChanged 2 masks to 2, not 18,
        // so true is passed.
        if (composer.shouldExecute(effectiveChanged and 1, (effectiveChanged and 0x13) != 18)) {
            val constraints = box.constraints
            // Unbounded width becomes positive infinity, so any finite maxHeight wins the
            // comparison below.
            val maxWidth = if (Constraints.hasBoundedWidth(constraints)) {
                box.density.toDp(Constraints.maxWidth(constraints))
            } else {
                Float.POSITIVE_INFINITY
            }
            val maxWidthDp = Dp(maxWidth)
            val maxHeightDp = Dp(box.maxHeight())
            // The drawn area takes 65% of the smaller side
            val width = (if (maxWidthDp.compareTo(maxHeightDp) > 0) maxHeightDp else maxWidthDp).value * 0.65f
            val modifier = Modifier
            val fillMaxSize = c_2.c
            // Uses or rather than || so every changed call runs on every pass and the number of
            // calls stays fixed. The set matches CornerMarkDrawer's inputs; subtitle, both alphas and
            // the label are not in it.
            val invalid = composer.changed(width) or
                composer.changed(enabled) or
                composer.changed(isSelected) or
                composer.changed(showSubtitle) or
                composer.changed(shape) or
                composer.changed(containerColor) or
                composer.changed(contentColor) or
                composer.changed(border)
            // The drawer is rebuilt when any tracked input changed, or when the slot still holds
            // ComposerConstants.empty. Otherwise the previous drawer is reused, so changes to
            // untracked fields never reach it.
            var drawBlock = composer.rememberedValue()
            val empty = ComposerConstants.empty
            if (invalid || drawBlock === empty) {
                val drawer = CornerMarkDrawer(width, enabled, isSelected, showSubtitle, containerColor, contentColor, border, shape)
                composer.updateRememberedValue(drawer)
                drawBlock = drawer
            }
            // The slot is cast back to a one-argument function, which relies on it holding only
            // the drawer stored above.
            drawCanvas(6, drawBlock as (Any?) -> Unit, composer, fillMaxSize)

            // The title is a fixed string resource drawn white, 16 sp, bold, with TextAlign(3) and
            // 32f horizontal padding.
            val title = StringResources.get(2131755112, composer)
            val textColor = Colors.white
            val titleSize = sp(16)
            val weight = FontWeight.Bold
            val fillWidth = c_2.c(modifier, 1.0f)
            val topCenter = Alignments.topCenter
            val boxScope = b_2.a
            val aligned = boxScope.a(fillWidth, topCenter)
            // Example: height 800 and width 195 give 605, so the title offset is 605 / 2 - 80 =
            // 222.5. A height below width + 160 would make the offset negative, which padding refuses,
            // so the title then sits at the top.
            val freeHeight = box.maxHeight() - width
            val half = 2f
            // Title sits 80 above the drawn area
            val titleModifier = a_2.o(aligned, 0.0f, (freeHeight / half - 80).coerceAtLeast(0f), 0.0f, 0.0f, 13)
            val horizontalPadding = 32f
            Text(
                title, a_2.m(titleModifier, horizontalPadding, 0.0f, 2), textColor, titleSize, weight, null, 0L, null,
                TextAlign(3), 0L, 0, false, 0, 0, null, composer, 1597824, 0, 261032,
            )

            // The subtitle needs both showSubtitle and a non-null subtitle. Either one missing
            // takes the empty group instead.
            if (showSubtitle && subtitle != null) {
                composer.startReplaceGroup(-1067478952)
                val subtitleSize = sp(14)
                // Subtitle sits below the drawn area
                Text(
                    subtitle,
                    alpha(
                        a_2.m(
                            a_2.o(
                                boxScope.a(c_2.c(modifier, 1.0f), topCenter), 0.0f,
                                (box.maxHeight() + width) / half + horizontalPadding, 0.0f, 0.0f, 13,
                            ),
                            horizontalPadding, 0.0f, 2,
                        ),
                        (subtitleAlpha.value as Number).toFloat(),
                    ),
                    textColor, subtitleSize, weight, null, 0L, null, TextAlign(3), 0L, 0, false,
                    0, 0, null, composer, 1597824, 0, 261032,
                )
            } else {
                // An empty group with its own key keeps this path distinct from the subtitle path.
                // The shared end(false) below closes whichever group was opened. The same key is
                // used again for the empty path when isSelected is false.
                composer.startReplaceGroup(-1076688463)
            }
            composer.end(false)

            if (isSelected) {
                composer.startReplaceGroup(-1066907095)
                // The overlay alpha is read from iconAlpha on every invocation. The base modifier
                // is the same fillMaxSize value given to the canvas.
                val overlayModifier = alpha(fillMaxSize, (iconAlpha.value as Number).toFloat())
                // Overlay box centered over the whole area
                val measurePolicy = boxMeasurePolicy(Alignments.center, false)
                val keyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentLocalMap()
                val materialized = materializeModifier(composer, overlayModifier)
                val factory = ComposeNodeSetters.constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy
                setNodeProperty(setMeasurePolicy, composer, measurePolicy)
                val setLocalMap = ComposeNodeSetters.setLocalMap
                setNodeProperty(setLocalMap, composer, localMap)
                val setKeyHash = ComposeNodeSetters.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = ComposeNodeSetters.setModifier
                setNodeProperty(setModifier, composer, materialized)
                // Copied to a local so that the null check allows a smart cast to String.
                val label = trailingLabel
                if (label != null) {
                    composer.startReplaceGroup(-1751903288)
                    val centerVertically = Alignments.centerVertically
                    // Row with the label followed by the icon
                    val rowPolicy = rowMeasurePolicy(spacedBy(16f), centerVertically, composer, 54)
                    val rowKeyHash = composer.compoundKeyHash.hashCode()
                    val rowLocalMap = composer.currentLocalMap()
                    val rowMaterialized = materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    setNodeProperty(setMeasurePolicy, composer, rowPolicy)
                    setNodeProperty(setLocalMap, composer, rowLocalMap)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        applyCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    setNodeProperty(setModifier, composer, rowMaterialized)
                    val labelSize = sp(18)
                    val labelPadding = a_2.m(modifier, horizontalPadding, 0.0f, 2)
                    // The semantics block depends on no inputs, so it is created once while the
                    // slot is empty and reused on every later pass.
                    var semanticsBlock = composer.rememberedValue()
                    if (semanticsBlock === empty) {
                        semanticsBlock = IndexedLambda(26)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    Text(
                        label, semantics(labelPadding, false, semanticsBlock as (Any?) -> Unit), textColor, labelSize,
                        weight, null, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, null, composer, 1597824, 0, 261032,
                    )
                    // The icon is tinted with containerColor, and its modifier comes from c_2.h
                    // with 72f. The no-label branch draws the same icon.
                    Icon(OverlayIcon, null, c_2.h(modifier, 72f), containerColor, composer, 432, 0)
                    // end(true) closes the row node, and end(false) closes the label replace
                    // group.
                    composer.end(true)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1750900996)
                    Icon(OverlayIcon, null, c_2.h(modifier, 72f), containerColor, composer, 432, 0)
                    composer.end(false)
                }
                // Closes the overlay box node. The following end(false) closes whichever replace
                // group the isSelected check opened.
                composer.end(true)
            } else {
                composer.startReplaceGroup(-1076688463)
            }
            composer.end(false)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
