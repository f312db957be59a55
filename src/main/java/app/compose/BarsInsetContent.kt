/*
 * Lays out the area inside the bars' padding as a full-size box whose child depends on
 * previewEnabled. When it is true, the box holds a hosted preview from a remembered
 * ScaledImageViewFactory, an OverlayPanel driven by overlayFlag and overlayHint, and a disposable
 * effect tied to layoutState. When it is false, the box holds a centered box with a dimmed text
 * message. Objects that must outlive a pass, such as the provider future, the view factory, the
 * effect callback and the dismiss action, are kept through rememberedValue and
 * updateRememberedValue. Every startGroup or startNode is matched by an end call in the same
 * branch.
 */
package app.compose

import android.content.Context
import androidx.compose.foundation.layout.FillElement
import boxes.BoxPolicies
import boxes.Insets
import common.OverlayPanel
import common.ProviderFutures
import composables.ComposableLambdas
import concurrent.PendingResult
import coroutines.TaskScope
import graphics.Colors
import keys.KeyHashes
import lambdas.KeyedCallback
import lambdas.KeyedContent
import lifecycle.LifecycleSource
import material.Dialogs
import material.MessageHost
import material.Palette
import material.PaletteLocal
import material.Texts
import material.TypeScale
import material.TypeScaleLocal
import node.NodeOps
import preview.PreviewSurface
import runtime.ComposeContext
import runtime.ComposeRuntime
import runtime.ComposerMarkers
import runtime.StateCell
import runtime.StateHandle
import screen.ScreenController
import shared.StringLookup
import ui.Alignments
import ui.BaseModifier
import ui.ModifierMaterializer

/**
 * Content placed inside the padding left by the bars: a hosted preview view (or a message when the
 * preview is off) and, when requested, a dialog.
 */
class BarsInsetContent(
    val controller: ScreenController,
    val context: Context,
    val scope: TaskScope,
    val layoutState: LifecycleSource,
    val previewEnabled: StateCell<Boolean>,
    val analyzingState: StateCell<*>,
    val overlayFlag: StateCell<Boolean>,
    val pendingState: StateCell<*>,
    val trackerState: StateHandle,
    val overlayHint: StateCell<Boolean>,
    val successState: StateCell<*>,
    val failureState: StateCell<*>,
    val messageHost: MessageHost,
    val dialogVisible: StateCell<Boolean>,
) : (Insets, ComposeContext, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(innerPaddingFromBars: Insets, composer: ComposeContext, intValue: Int) {
        var flags = intValue
        // If the bits under 6 are unset, the caller passed no change information for
        // innerPaddingFromBars, so the composer is asked directly: 4 when it changed, 2 when not.
        // For example, intValue 0 with unchanged padding gives flags 2.
        if ((flags and 6) == 0) {
            flags = flags or (if (composer.changed(innerPaddingFromBars)) 4 else 2)
        }
        // The second argument is false only when the bits under 0x13 equal exactly 18; with flags
        // 2, 2 and 0x13 is 2, so it is true. When shouldRun returns false, the whole body is
        // skipped through skipToGroupEnd.
        if (composer.shouldRun(flags and 1, (flags and 0x13) != 18)) {
            val baseModifier = BaseModifier.instance
            // This one FillElement is reused for the outer box, the hosted preview, the overlay's
            // padding input and the inner message box.
            val fill: FillElement = androidx.compose.foundation.layout.c_2.c
            val measurePolicy = BoxPolicies.measurePolicy(Alignments.topStart, false)
            val keyHash = composer.compoundKey.hashCode()
            val locals = composer.currentLocals()
            val materialized = ModifierMaterializer.materialize(composer, fill)
            val nodeFactory = NodeOps.factory
            // The outer node is created from nodeFactory while inserting and reused otherwise; it
            // stays open until the end(true) after both branches.
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeOps.setMeasurePolicy
            ComposeRuntime.applyUpdate(setMeasurePolicy, composer, measurePolicy)
            val setLocals = NodeOps.setLocals
            ComposeRuntime.applyUpdate(setLocals, composer, locals)
            val setKeyHash = NodeOps.setCompositeKeyHash
            // The key hash is written only on first insertion or when the remembered value
            // differs, so an unchanged hash causes no node update.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                KeyHashes.write(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = NodeOps.setModifier
            ComposeRuntime.applyUpdate(setModifier, composer, materialized)
            val showPreview = previewEnabled.value
            val empty = ComposerMarkers.empty
            if (showPreview) {
                composer.startGroup(1383450862)
                // The provider future is obtained from context only on the first pass through this
                // branch and reused after that.
                var rememberedFuture = composer.rememberedValue()
                if (rememberedFuture === empty) {
                    rememberedFuture = ProviderFutures.obtain(context)
                    composer.updateRememberedValue(rememberedFuture)
                }
                val providerFuture = rememberedFuture as PendingResult
                // Non-short-circuit or makes every changedInstance call run on each pass, so the
                // sequence of composer calls stays the same whatever the results are.
                val inputsChanged = composer.changedInstance(providerFuture) or
                    composer.changedInstance(context) or
                    composer.changedInstance(controller) or
                    composer.changedInstance(scope) or
                    composer.changedInstance(layoutState)
                var viewFactory = composer.rememberedValue()
                // The factory is rebuilt only when one of those five instances changed. The state
                // cells, trackerState and messageHost are not checked, so a kept factory holds the
                // objects it was first built with.
                if (inputsChanged || viewFactory === empty) {
                    val newFactory = ScaledImageViewFactory(
                        providerFuture,
                        context,
                        layoutState,
                        scope,
                        analyzingState,
                        overlayFlag,
                        controller,
                        pendingState,
                        trackerState,
                        overlayHint,
                        successState,
                        failureState,
                        messageHost,
                    )
                    composer.updateRememberedValue(newFactory)
                    viewFactory = newFactory
                }
                androidx.compose.ui.viewinterop.a_2.b(
                    viewFactory as (Context) -> PreviewSurface,
                    fill,
                    null,
                    composer,
                    48,
                )
                // The overlay gets the values of overlayFlag and overlayHint read during this
                // composition.
                OverlayPanel.render(
                    androidx.compose.foundation.layout.a_2.j(fill, innerPaddingFromBars),
                    overlayFlag.value,
                    overlayHint.value,
                    composer,
                    0,
                )
                // The effect callback wraps the provider future and is rebuilt only when that
                // future instance changes; the disposable effect itself is keyed on layoutState.
                val futureChanged = composer.changedInstance(providerFuture)
                var effect = composer.rememberedValue()
                if (futureChanged || effect === empty) {
                    effect = KeyedCallback(28, providerFuture)
                    composer.updateRememberedValue(effect)
                }
                ComposeRuntime.disposableEffect(layoutState, effect as (Any?) -> Any?, composer)
                composer.end(false)
            } else {
                // This branch emits a second box node, centered within the fill area and emitted
                // the same way as the outer one. Its end(true) comes before the group's
                // end(false).
                composer.startGroup(1396490392)
                val centerPolicy = BoxPolicies.measurePolicy(Alignments.center, false)
                val innerKeyHash = composer.compoundKey.hashCode()
                val innerLocals = composer.currentLocals()
                val innerModifier = ModifierMaterializer.materialize(composer, fill)
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                ComposeRuntime.applyUpdate(setMeasurePolicy, composer, centerPolicy)
                ComposeRuntime.applyUpdate(setLocals, composer, innerLocals)
                if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                    KeyHashes.write(innerKeyHash, composer, innerKeyHash, setKeyHash)
                }
                ComposeRuntime.applyUpdate(setModifier, composer, innerModifier)
                val message = StringLookup.stringResource(2131755082, composer)
                // The message uses the body style of the current TypeScale and the palette's
                // content color at 70% alpha, both read from composition locals.
                val style = (composer.consume(TypeScaleLocal.local) as TypeScale).bodyStyle
                val color = Colors.withAlpha(0.7f, (composer.consume(PaletteLocal.local) as Palette).contentColor)
                Texts.text(
                    message,
                    androidx.compose.foundation.layout.a_2.m(baseModifier, 32f, 0.0f, 2),
                    color,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    style,
                    composer,
                    48,
                    0,
                    131064,
                )
                composer.end(true)
                composer.end(false)
            }
            composer.end(true)
            // A group is opened in both branches, so the end(false) after the if always has a
            // group to close.
            if (dialogVisible.value) {
                composer.startGroup(959454325)
                val controllerChanged = composer.changedInstance(controller)
                var dismissAction = composer.rememberedValue()
                // The dismiss action is built from controller and dialogVisible and is rebuilt
                // only when the controller instance changes.
                if (controllerChanged || dismissAction === empty) {
                    dismissAction = DialogDismissAction(controller, dialogVisible, 0)
                    composer.updateRememberedValue(dismissAction)
                }
                // The dialog body is a remembered content lambda built from controller and
                // dialogVisible; the header and message come from DialogSections.
                Dialogs.show(
                    dismissAction as () -> Unit,
                    ComposableLambdas.remember(-1766843111, KeyedContent(controller, 21, dialogVisible), composer),
                    null,
                    null,
                    DialogSections.header,
                    DialogSections.message,
                    null,
                    0L,
                    0L,
                    0L,
                    0L,
                    0.0f,
                    null,
                    composer,
                    1769520,
                    16284,
                )
            } else {
                composer.startGroup(938461404)
            }
            composer.end(false)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
