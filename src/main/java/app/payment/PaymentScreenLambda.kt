/*
 * Builds the payment screen's content in two stages, chosen by index. Stage 0 draws a full-size
 * surface in the palette's background colour and hands it a new PaymentScreenLambda with index 1
 * as its content. Every other index lays out a box node, padded by the current insets and by 16,
 * that holds the action buttons. That stage reads the current PaymentUiState to get the phase,
 * whether the cart has items, and the prompt. It keeps one callback object per button, each
 * rebuilt only when the view model, navigator or context it captures changes, and passes
 * everything to PaymentComposables.showActionButtons.
 */
package app.payment

import android.content.Context
import app.context.ContextAction
import app.core.NoResult
import app.function.Lambda0
import app.function.Lambda2
import app.keys.KeyHashes
import app.lambda.ComposableLambdas
import app.layout.BoxPolicies
import app.layout.InsetsHolders
import app.layout.InsetsModifiers
import app.layout.UnionInsets
import app.nfc.ui.AppColors
import app.nfc.ui.ColorPalette
import app.nfc.ui.SurfaceCard
import app.node.NodeSetters
import app.payment.ui.PaymentComposables
import app.payment2.PaymentUiState
import app.payment2.PaymentViewModel
import app.payment2.ReadyPhase
import app.runtime.ComposerValues
import app.runtime.StateHolder
import app.runtime.UiComposer
import app.runtime.Updaters
import app.ui.Alignments
import app.ui.BaseModifier
import app.ui.ModifierMaterializer
import app.ui.host.ScreenNavigator

class PaymentScreenLambda(
    val viewModel: PaymentViewModel,
    val navigator: ScreenNavigator,
    val context: Context,
    val uiState: StateHolder,
    val index: Int,
) : Lambda2 {
    /**
     * index is fixed at construction: 0 selects the outer surface, and any other value selects the
     * inner button layout.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (index) {
            0 -> {
                val composer = composerArg as UiComposer
                val changed = changedArg as Int
                if (composer.shouldRun(changed and 1, (3 and changed) != 2)) {
                    val modifier = androidx.compose.foundation.layout.c_2.c(BaseModifier.INSTANCE, 1.0f)
                    val background = (composer.read(ColorPalette.LOCAL) as AppColors).background
                    // The surface content nests this same class with index 1 and reuses the
                    // captured view model, navigator, context and state, so it runs the else
                    // branch below.
                    SurfaceCard.surface(
                        modifier, null, background, 0L, 2, 0.0f, null,
                        ComposableLambdas.create(
                            1741020279,
                            PaymentScreenLambda(viewModel, this.navigator, this.context, uiState, 1),
                            composer,
                        ),
                        composer, 12607494, 106,
                    )
                } else {
                    composer.skipGroup()
                }
                return NoResult.INSTANCE
            }

            else -> {
                val composer = composerArg as UiComposer
                val changed = changedArg as Int
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    val fillModifier = androidx.compose.foundation.layout.c_2.c(BaseModifier.INSTANCE, 1.0f)
                    // current(composer) is called twice; the union takes primaryInsets from the
                    // first result and secondaryInsets from the second.
                    val insets = InsetsHolders.current(composer)
                    val otherInsets = InsetsHolders.current(composer)
                    val insetsModifier = InsetsModifiers.insetsPadding(
                        fillModifier,
                        UnionInsets(insets.primaryInsets, otherInsets.secondaryInsets),
                    )
                    val spacing = 16f
                    val paddedModifier = androidx.compose.foundation.layout.a_2.l(insetsModifier, spacing, spacing)

                    // Box node holding the action buttons
                    val measurePolicy = BoxPolicies.measurePolicy(Alignments.CONTENT, false)
                    val keyHash = composer.keyHash.hashCode()
                    val locals = composer.localMap()
                    val materialized = ModifierMaterializer.materialize(composer, paddedModifier)
                    val factory = NodeSetters.CONSTRUCTOR
                    // startNode is matched by composer.end(true) after showActionButtons. In
                    // between, a node is created while the composer is inserting and reused
                    // otherwise, and the setters below apply to that node.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.reuseNode()
                    }
                    Updaters.set(NodeSetters.SET_MEASURE_POLICY, composer, measurePolicy)
                    Updaters.set(NodeSetters.SET_LOCALS, composer, locals)
                    val setKeyHash = NodeSetters.SET_KEY_HASH
                    // The key hash is applied only on insertion or when the stored value differs
                    // from the one just computed, so an unchanged key causes no update.
                    if (composer.inserting || composer.remembered() != keyHash) {
                        KeyHashes.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updaters.set(NodeSetters.SET_MODIFIER, composer, materialized)

                    val state = uiState
                    val phase = (state.getValue() as PaymentUiState).phase
                    val model = viewModel
                    val empty = ComposerValues.EMPTY

                    // remembered() takes no key, so each stored callback is matched purely by the
                    // order of these blocks. Adding, removing or reordering a block would return a
                    // value stored for a different callback. Each block rebuilds its object when a
                    // captured instance changed, or when the slot still holds EMPTY on first
                    // composition.
                    val tapToPayClickChanged = composer.changedInstance(model)
                    var onTapToPayClick = composer.remembered()
                    if (tapToPayClickChanged || onTapToPayClick === empty) {
                        onTapToPayClick = PaymentViewModelAction(model, 2)
                        composer.remember(onTapToPayClick)
                    }

                    val nav = this.navigator
                    // The done callbacks capture both the view model and the navigator, so a
                    // change to either one rebuilds them. They differ only in the index they pass,
                    // 1, 2 or 3.
                    val tapToPayDoneChanged = composer.changedInstance(model) or composer.changedInstance(nav)
                    var onTapToPayDone = composer.remembered()
                    if (tapToPayDoneChanged || onTapToPayDone === empty) {
                        onTapToPayDone = PaymentNavigationAction(model, nav, 1)
                        composer.remember(onTapToPayDone)
                    }

                    val magstripeClickChanged = composer.changedInstance(model)
                    var onMagstripeClick = composer.remembered()
                    if (magstripeClickChanged || onMagstripeClick === empty) {
                        onMagstripeClick = PaymentViewModelAction(model, 0)
                        composer.remember(onMagstripeClick)
                    }

                    val magstripeDoneChanged = composer.changedInstance(model) or composer.changedInstance(nav)
                    var onMagstripeDone = composer.remembered()
                    if (magstripeDoneChanged || onMagstripeDone === empty) {
                        onMagstripeDone = PaymentNavigationAction(model, nav, 2)
                        composer.remember(onMagstripeDone)
                    }

                    val walletClickChanged = composer.changedInstance(model)
                    var onWalletClick = composer.remembered()
                    if (walletClickChanged || onWalletClick === empty) {
                        onWalletClick = PaymentViewModelAction(model, 1)
                        composer.remember(onWalletClick)
                    }

                    val walletDoneChanged = composer.changedInstance(model) or composer.changedInstance(nav)
                    var onWalletDone = composer.remembered()
                    if (walletDoneChanged || onWalletDone === empty) {
                        onWalletDone = PaymentNavigationAction(model, nav, 3)
                        composer.remember(onWalletDone)
                    }

                    // hasItems stays false when the cart is null, its item list is null, or that
                    // list is empty; only a non-empty list makes it true.
                    var hasItems = false
                    val cart = (state.getValue() as PaymentUiState).cart
                    if (cart != null) {
                        val items = cart.items
                        if (items != null && !items.isEmpty()) {
                            hasItems = true
                        }
                    }
                    // The prompt is passed on only while the phase is a ReadyPhase; in any other
                    // phase the buttons receive null.
                    val prompt = if ((state.getValue() as PaymentUiState).phase is ReadyPhase) {
                        (state.getValue() as PaymentUiState).prompt
                    } else {
                        null
                    }

                    val iphoneChanged = composer.changedInstance(model)
                    var onPayWithIphone = composer.remembered()
                    if (iphoneChanged || onPayWithIphone === empty) {
                        // Unlike the other callbacks, this one is a ScreenActionReference with
                        // actionIndex 0. When invoked, it checks the view model's prompt and then
                        // either starts setup or updates the state directly.
                        val reference = ScreenActionReference(
                            0, model, PaymentViewModel::class.java,
                            "onPayWithIphoneClick", "onPayWithIphoneClick()V", 0, 0,
                        )
                        composer.remember(reference)
                        onPayWithIphone = reference
                    }

                    val ctx = this.context
                    // Both settings callbacks depend only on the context, so a new context
                    // rebuilds both. They differ in the index given to ContextAction, 2 or 3.
                    val firstContextChanged = composer.changedInstance(ctx)
                    var openNfcSettings = composer.remembered()
                    if (firstContextChanged || openNfcSettings === empty) {
                        openNfcSettings = ContextAction(ctx, 2)
                        composer.remember(openNfcSettings)
                    }

                    val secondContextChanged = composer.changedInstance(ctx)
                    var openWalletSettings = composer.remembered()
                    if (secondContextChanged || openWalletSettings === empty) {
                        openWalletSettings = ContextAction(ctx, 3)
                        composer.remember(openWalletSettings)
                    }

                    // Each stored callback is cast to Lambda0 here, so a stored value of any other
                    // type would throw ClassCastException at this call.
                    PaymentComposables.showActionButtons(
                        phase,
                        onTapToPayClick as Lambda0,
                        onTapToPayDone as Lambda0,
                        onMagstripeClick as Lambda0,
                        onMagstripeDone as Lambda0,
                        onWalletClick as Lambda0,
                        onWalletDone as Lambda0,
                        hasItems,
                        prompt,
                        onPayWithIphone as Lambda0,
                        openNfcSettings as Lambda0,
                        openWalletSettings as Lambda0,
                        composer,
                        0,
                        0,
                    )
                    // Closes the node opened by startNode, on the same path, so the composer's
                    // groups stay balanced.
                    composer.end(true)
                } else {
                    // When shouldRun is false the whole group is skipped, so no callback is read
                    // or replaced in that pass.
                    composer.skipGroup()
                }
                return NoResult.INSTANCE
            }
        }
    }
}
