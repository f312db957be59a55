/*
 * Renders one small composable piece chosen by kind, using arg as a number to show, a string
 * resource id, a flag for picking an icon, or a value handed to nested content. Kinds 0, 5 and 6
 * show arg as a number label, 1 and 2 show a string resource, 3, 7 and 8 nest two box nodes around
 * RegistrationButtons, PaymentContent or TopUpContent, and 4 and every other value draw an icon.
 * Each branch calls composer.shouldExecute first and otherwise calls skipToGroupEnd instead of
 * emitting anything. Every box node is emitted the same way: start a reusable node, create or
 * reuse it, set measure policy, local map, composite key hash and modifier, emit children, then
 * end(true).
 */
package app.canvas

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import app.checkout.ButtonKind
import app.nfc.ui.ColorPalette
import app.nfc.ui.Icon
import app.nfc.ui.LocalColorPalette
import app.nfc.ui.LocalTypography
import app.nfc.ui.Text
import app.nfc.ui.Typography
import app.payment.ui.PaymentContent
import app.recomposer.Composer
import app.recomposer.setNodeProperty
import app.registration.RegistrationButtons
import app.topup.TopUpContent
import app.ui.core.Alignments
import app.ui.core.Modifier
import app.ui.core.materializeModifier
import app.ui.font.FontWeight
import app.ui.host.ComposeNodeSetters
import app.ui.keys.applyCompositeKeyHash
import app.ui.layout.boxMeasurePolicy
import app.ui2.RemoveButtons
import app.ui2.RemoveIcon
import app.ui2.StringResources
import ui.imagecache.IllegalStateError

/**
 * Holds only the two constructor values. kind picks the branch in invoke, and any kind outside 0
 * to 8, negative ones included, falls to the else branch. The instance is itself the composable
 * lambda, so the composer calls invoke with the changed bits.
 */
class ActionContent(val arg: Int, val kind: Int) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Only the low two bits of changed are read. For example, changed 2 gives (2 and
                // 3) == 2, so shouldExecute gets 0 and false. Changed 0 or 1 passes true as the
                // second argument.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val center = Alignments.center
                    val modifier = Modifier
                    // Box node holding a centered number label
                    val measurePolicy = boxMeasurePolicy(center, false)
                    // The key hash, local map and materialized modifier are all gathered before
                    // startReusableNode, then written into the node after it is created or reused.
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = materializeModifier(composer, modifier)
                    val factory = ComposeNodeSetters.constructor
                    composer.startReusableNode()
                    // When inserting is true a fresh node is built from the factory; otherwise
                    // useNode takes the existing node. The setters below must run after this
                    // branch so that they reach that node.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    setNodeProperty(ComposeNodeSetters.setMeasurePolicy, composer, measurePolicy)
                    setNodeProperty(ComposeNodeSetters.setLocalMap, composer, localMap)
                    val setKeyHash = ComposeNodeSetters.setCompositeKeyHash
                    // The composite key hash is written only on insertion or when the remembered
                    // value differs from the current hash, so an unchanged node skips the write.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    setNodeProperty(ComposeNodeSetters.setModifier, composer, materialized)
                    // arg is shown as a decimal string, for example 12 becomes "12", coloured
                    // onPrimary with SemiBold weight and labelMedium style.
                    val text = arg.toString()
                    val style = (composer.consume(LocalTypography) as Typography).labelMedium
                    Text(
                        text, null, (composer.consume(LocalColorPalette) as ColorPalette).onPrimary, 0L,
                        FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, style,
                        composer, 1572864, 0, 131002,
                    )
                    // Closes the node opened by startReusableNode. Every startReusableNode in this
                    // class is matched by one end(true), and a missing one would leave later nodes
                    // nested inside this box.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1, 2 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Here arg is a string resource id resolved through StringResources, and kinds
                    // 1 and 2 behave the same. Colour, style and weight are left at zero or null.
                    Text(
                        StringResources.get(arg, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val modifier = Modifier
                    val fillWidth = c_2.c(modifier, 1.0f)
                    // Outer full-width box
                    val measurePolicy = boxMeasurePolicy(Alignments.center, false)
                    // The outer node is built as in kind 0 but with fillWidth as its modifier. The
                    // factory and setter values fetched here are reused for the inner node.
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = materializeModifier(composer, fillWidth)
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
                    // Inner box limited in width
                    val widthLimit = c_2.m(modifier, Float.NaN, 560f)
                    val innerPolicy = boxMeasurePolicy(Alignments.topStart, false)
                    val innerKeyHash = composer.compoundKeyHash.hashCode()
                    val innerLocalMap = composer.currentLocalMap()
                    val innerMaterialized = materializeModifier(composer, widthLimit)
                    // This second startReusableNode opens a child of the outer node, because the
                    // outer node has not been ended yet.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    setNodeProperty(setMeasurePolicy, composer, innerPolicy)
                    setNodeProperty(setLocalMap, composer, innerLocalMap)
                    if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                        applyCompositeKeyHash(innerKeyHash, composer, innerKeyHash, setKeyHash)
                    }
                    setNodeProperty(setModifier, composer, innerMaterialized)
                    val contentModifier = c_2.c(modifier, 1.0f)
                    // arg and 48 are passed unchanged to RegistrationButtons, with contentModifier
                    // built by the same 1.0f call as the outer fillWidth.
                    RegistrationButtons(arg, 48, composer, contentModifier)
                    // The first end(true) closes the inner node and the second closes the outer
                    // one, following the nesting order.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // arg equal to 1 selects RemoveIcon and any other value selects
                    // RemoveButtons.removeIcon. Both get the modifier from c_2.h with 18f and no
                    // content description.
                    Icon(
                        if (arg == 1) RemoveIcon else RemoveButtons.removeIcon, null,
                        c_2.h(Modifier, 18f), 0L, composer, 432, 8,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val text = arg.toString()
                    // arg is shown with the modifier from a_2.l with 8f and 4f, onPrimaryContainer
                    // colour, labelMedium style and Medium weight. Unlike kinds 0 and 6, it is not
                    // wrapped in a box node.
                    val padding = a_2.l(Modifier, 8f, 4f)
                    val style = (composer.consume(LocalTypography) as Typography).labelMedium
                    val weight = FontWeight.Medium
                    Text(
                        text, padding, (composer.consume(LocalColorPalette) as ColorPalette).onPrimaryContainer, 0L,
                        weight, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 1572912, 0, 131000,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Same layout as kind 0, except that the box gets fillWidth as its modifier
                    // and the text uses labelLarge instead of labelMedium.
                    val fillWidth = c_2.c(Modifier, 1.0f)
                    // Full-width box holding a centered number label
                    val measurePolicy = boxMeasurePolicy(Alignments.center, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = materializeModifier(composer, fillWidth)
                    val factory = ComposeNodeSetters.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    setNodeProperty(ComposeNodeSetters.setMeasurePolicy, composer, measurePolicy)
                    setNodeProperty(ComposeNodeSetters.setLocalMap, composer, localMap)
                    val setKeyHash = ComposeNodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    setNodeProperty(ComposeNodeSetters.setModifier, composer, materialized)
                    val text = arg.toString()
                    val style = (composer.consume(LocalTypography) as Typography).labelLarge
                    val weight = FontWeight.SemiBold
                    Text(
                        text, null, (composer.consume(LocalColorPalette) as ColorPalette).onPrimary, 0L, weight,
                        null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 1572864, 0, 131002,
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val modifier = Modifier
                    val fillWidth = c_2.c(modifier, 1.0f)
                    // Outer full-width box
                    val measurePolicy = boxMeasurePolicy(Alignments.center, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = materializeModifier(composer, fillWidth)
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
                    // Inner box limited in width
                    val widthLimit = c_2.m(modifier, Float.NaN, 600f)
                    val innerPolicy = boxMeasurePolicy(Alignments.topStart, false)
                    val innerKeyHash = composer.compoundKeyHash.hashCode()
                    val innerLocalMap = composer.currentLocalMap()
                    val innerMaterialized = materializeModifier(composer, widthLimit)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    setNodeProperty(setMeasurePolicy, composer, innerPolicy)
                    setNodeProperty(setLocalMap, composer, innerLocalMap)
                    if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                        applyCompositeKeyHash(innerKeyHash, composer, innerKeyHash, setKeyHash)
                    }
                    setNodeProperty(setModifier, composer, innerMaterialized)
                    val contentModifier = c_2.c(modifier, 1.0f)
                    PaymentContent(arg, 48, composer, contentModifier)
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val modifier = Modifier
                    val fillWidth = c_2.c(modifier, 1.0f)
                    // Outer full-width box
                    val measurePolicy = boxMeasurePolicy(Alignments.center, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = materializeModifier(composer, fillWidth)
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
                    // Inner box limited in width
                    val widthLimit = c_2.m(modifier, Float.NaN, 560f)
                    val innerPolicy = boxMeasurePolicy(Alignments.topStart, false)
                    val innerKeyHash = composer.compoundKeyHash.hashCode()
                    val innerLocalMap = composer.currentLocalMap()
                    val innerMaterialized = materializeModifier(composer, widthLimit)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    setNodeProperty(setMeasurePolicy, composer, innerPolicy)
                    setNodeProperty(setLocalMap, composer, innerLocalMap)
                    if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                        applyCompositeKeyHash(innerKeyHash, composer, innerKeyHash, setKeyHash)
                    }
                    setNodeProperty(setModifier, composer, innerMaterialized)
                    val contentModifier = c_2.c(modifier, 1.0f)
                    TopUpContent(arg, 48, composer, contentModifier)
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // arg equal to 1 chooses ButtonKind.Delete and any other value chooses
                    // ButtonKind.Remove. Only the ordinal of that choice is kept.
                    val ordinal = (if (arg == 1) ButtonKind.Delete else ButtonKind.Remove).ordinal
                    // Ordinal 0 maps to RemoveIcon and ordinal 1 maps to RemoveButtons.removeIcon.
                    val icon = if (ordinal != 0) {
                        if (ordinal != 1) {
                            // Any other ordinal throws IllegalStateError before anything is
                            // emitted.
                            throw IllegalStateError(0)
                        }
                        RemoveButtons.removeIcon
                    } else {
                        RemoveIcon
                    }
                    Icon(icon, null, c_2.h(Modifier, 18f), 0L, composer, 432, 8)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
