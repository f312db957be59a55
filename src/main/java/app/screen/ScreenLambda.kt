/*
 * Draws one of four composable screens from a single callable object, chosen by the integer kind:
 * a transaction list with an animated section, a filter bar and paged content; a registration item
 * that switches on the registration state; a product variant selector; or a balance status
 * surface. Callers store up to five untyped values in first to fifth, and the composition then
 * calls invoke with a padding or item scope, the composer and an integer of flags. Each branch
 * casts the slots it needs and asks shouldExecute whether to emit or to skip to the group end.
 * Layout nodes are built by hand: start a reusable node, create or reuse it, apply the measure
 * policy, composition locals, key hash and modifier, and close it later with end(true). Callbacks
 * passed to children are kept in the composer's remembered values and rebuilt when their owner
 * instance changes or the slot is still empty.
 */
package app.screen

import app.anim.Transitions
import app.balance4.BalanceState
import app.cart.SyncState
import app.cart.TransactionFilters
import app.cart.TransactionListUiState
import app.cart.TransactionListViewModel
import app.cart2.Product
import app.checkout.VariantSelector
import app.dispatch2.PaymentScreenLambda
import app.layout.Arrangements
import app.layout.BoxLayout
import app.layout.ColumnMeasure
import app.layout.InnerPadding
import app.layout.InsetsModifiers
import app.nfc.ui.Controls
import app.nfc.ui.ColorPalette
import app.nfc.ui.ColorPaletteLocal
import app.nfc.ui.Dimens
import app.nfc.ui.LinearProgress
import app.nfc.ui.SurfaceCard
import app.nfc.ui.tokens.ColorRoles
import app.node.ComposeNodeSetters
import app.paging.EmptyLoadState
import app.paging.LoadErrorState
import app.paging.LoadedState
import app.paging.PagingSnapshot
import app.paging.UiState
import app.paging.items.TransactionFilterAction
import app.preload.ui.StatusContent
import app.recomposer.ComposeHelper
import app.recomposer.Composer
import app.recomposer.ComposerConstants
import app.recomposer.MutableState
import app.recomposer.groups.ComposerGroups
import app.recomposer.lambdas.ComposableLambdas
import app.registration2.ErrorScreen
import app.registration2.FormScreen
import app.registration2.LoadingScreen
import app.registration2.NfcScreen
import app.registration2.SuccessScreen
import app.registration3.IdleState as ErrorState
import app.registration3.DefaultSelection as IdleState
import app.registration3.LoadingState
import app.registration3.RegistrationFailedState as ReadyState
import app.registration3.RegistrationSuccess
import app.registration3.RegistrationUiState
import app.registration3.NameErrorState as SubmittingState
import app.registration3.WristbandErrorState as UnknownState
import app.registration3.PhoneErrorState as ValidatingState
import app.registration3.ReadyState as VerifyingState
import app.registration3.WaitingForCardState
import app.sync.ui.FilterBar
import app.ui.Alignments
import app.ui.AppModifier2
import app.ui.ComposedModifiers

/**
 * The five slots have no fixed types; each branch of invoke casts them with as, so a caller must
 * fill them with the types that kind expects, or invoke throws ClassCastException at the cast. For
 * example, kind 0 needs a TransactionListViewModel in first, a TransactionFilterAction in second,
 * a one-argument callback in third and MutableState values in fourth and fifth.
 */
class ScreenLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Builds a kind 1 instance for the registration screen. It stores onEmailChanged in second and
     * onNameChanged in third, and invoke reads third before second when it calls FormScreen, so
     * the name callback still reaches FormScreen ahead of the email callback.
     */
    constructor(
        state: RegistrationUiState,
        onNameChanged: (String) -> Unit,
        onEmailChanged: (String) -> Unit,
        onPhoneChanged: (String) -> Unit,
        onAction: () -> Unit
    ) : this(state, onEmailChanged, onNameChanged, onPhoneChanged, onAction, 1)

    /**
     * For every kind, arg2 must be the Composer and arg3 an Int of flags. Kinds 0 and 1 and the
     * fallback branch also read arg1, and kind 2 ignores it. The result is always Unit unless a
     * cast fails or a branch throws.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        // Kind 0 is the transaction list, 1 the registration item and 2 the variant selector; any
        // other value, including negatives, takes the balance branch.
        when (kind) {
            0 -> {
                val innerPadding = arg1 as InnerPadding
                val c = arg2 as Composer
                val p = arg3 as Int

                var param = p
                // The changed check runs only when no bit under mask 6 is already set in p.
                // Example: p = 0 with the padding reported changed gives param = 4; if it is
                // unchanged, param = 2. If p = 4 arrives, the composer is not asked.
                if ((p and 6) == 0) param = param or (if (c.changed(innerPadding)) 4 else 2)

                // shouldExecute gets bit 1 of param and whether the bits under mask 19 differ from
                // 18. For example, param = 18 passes (0, false) and param = 20 passes (0, true).
                // When it returns false, the whole body is skipped to the group end.
                if (c.shouldExecute((param and 1), (param and 19) != 18)) {
                    // Root box filling the area inside the scaffold padding
                    val tmpOuter = androidx.compose.foundation.layout.c_2.c
                    val mod = androidx.compose.foundation.layout.a_2.j(tmpOuter, innerPadding)
                    val tmpMeasurePolicy = BoxLayout.measurePolicy(Alignments.topStart, false)
                    // The key hash is recorded for the node only when it is being inserted or the
                    // remembered value differs from k, so an unchanged node is not rewritten on
                    // recomposition.
                    val k = c.compositeKeyHash.hashCode()
                    val tmpCompositionLocalMap = c.currentCompositionLocalMap()
                    val tmpModifierApplied = ComposedModifiers.materialize(c, mod)
                    val tmpConstructor = ComposeNodeSetters.nodeFactory
                    c.startReusableNode()
                    // When the composer is inserting, a new node comes from nodeFactory; otherwise
                    // the existing node in this position is reused, so the setters below update it
                    // in place.
                    if (c.inserting) c.createNode(tmpConstructor) else c.useNode()
                    val tmpSetMeasurePolicy = ComposeNodeSetters.setMeasurePolicy
                    ComposeHelper.applySetter(tmpSetMeasurePolicy, c, tmpMeasurePolicy)
                    val tmpSetCompositionLocalMap = ComposeNodeSetters.setCompositionLocalMap
                    ComposeHelper.applySetter(tmpSetCompositionLocalMap, c, tmpCompositionLocalMap)
                    val tmpSetEdgeAnchor = ComposeNodeSetters.setCompositeKeyHash
                    if (c.inserting || c.rememberedValue() != k) {
                        ComposerGroups.applyKeyHash(k, c, k, tmpSetEdgeAnchor)
                    }
                    val tmpSetLocalLayoutDirection = ComposeNodeSetters.setModifier
                    ComposeHelper.applySetter(tmpSetLocalLayoutDirection, c, tmpModifierApplied)

                    // The column inside the root box stacks the animated section, the filter bar,
                    // the divider and the load-state content from top to bottom and from the start
                    // edge.
                    val positioningPolicy = ColumnMeasure.policy(
                        Arrangements.top, Alignments.start, c, 0
                    )
                    val k2 = c.compositeKeyHash.hashCode()
                    val tmpCompositionLocalMap2 = c.currentCompositionLocalMap()
                    val tmpModifierApplied2 = ComposedModifiers.materialize(c, tmpOuter)
                    c.startReusableNode()
                    if (c.inserting) c.createNode(tmpConstructor) else c.useNode()
                    ComposeHelper.applySetter(tmpSetMeasurePolicy, c, positioningPolicy)
                    ComposeHelper.applySetter(tmpSetCompositionLocalMap, c, tmpCompositionLocalMap2)
                    if (c.inserting || c.rememberedValue() != k2) {
                        ComposerGroups.applyKeyHash(k2, c, k2, tmpSetEdgeAnchor)
                    }
                    ComposeHelper.applySetter(tmpSetLocalLayoutDirection, c, tmpModifierApplied2)

                    val local60 = fourth as MutableState
                    val transactionListUiState = local60.value as TransactionListUiState
                    val unsyncedCount = transactionListUiState.unsyncedCount
                    val syncState = transactionListUiState.syncState
                    // Animated section is hidden only when nothing is pending and the sync state is idle
                    val canRetry = !(unsyncedCount <= 0 && syncState == SyncState.IDLE)

                    // The enter transition combines expandIn with fadeIn, and the exit transition
                    // combines shrinkOut with fadeOut. Both are passed with the canRetry flag, and
                    // the content is remembered under a fixed key that holds the view model and
                    // the fourth state.
                    val id = Transitions.expandIn().plus(Transitions.fadeIn(null, 3))
                    val id2 = Transitions.shrinkOut().plus(Transitions.fadeOut(null, 3))
                    val id3 = first as TransactionListViewModel
                    androidx.compose.animation.b_2.b(canRetry, null, id, id2, null,
                        ComposableLambdas.remember(2124495754, PaymentScreenLambda(id3, local60), c), c, 1600518
                    )

                    val local81 = fifth as MutableState
                    val transactionFilters = local81.value as TransactionFilters
                    // Each of the four filter callbacks is cached separately and rebuilt when the
                    // view model instance changes or its remembered slot is still empty. They are
                    // read in the same order on every pass, so the handlers keep pairing with
                    // their own slots.
                    val boolArg = c.changedInstance(id3)
                    val tmpKVal = c.rememberedValue()
                    val tmpEmptyBlock = ComposerConstants.empty
                    var tmpLambda: Any? = tmpKVal
                    if (boolArg || tmpKVal === tmpEmptyBlock) {
                        tmpLambda = StateUpdateHandler(id3, 2)
                        c.updateRememberedValue(tmpLambda)
                    }
                    val tmpLambda2 = tmpLambda as (Any?) -> Unit
                    val boolArg3 = c.changedInstance(id3)
                    val tmpKVal3 = c.rememberedValue()
                    var tmpLambda3: Any? = tmpKVal3
                    if (boolArg3 || tmpKVal3 === tmpEmptyBlock) {
                        tmpLambda3 = StateUpdateHandler(id3, 0)
                        c.updateRememberedValue(tmpLambda3)
                    }
                    val tmpLambda4 = tmpLambda3 as (Any?) -> Unit
                    val boolArg6 = c.changedInstance(id3)
                    val tmpKVal6 = c.rememberedValue()
                    var tmpLambda6: Any? = tmpKVal6
                    if (boolArg6 || tmpKVal6 === tmpEmptyBlock) {
                        tmpLambda6 = StateUpdateHandler(id3, 1)
                        c.updateRememberedValue(tmpLambda6)
                    }
                    val tmpLambda7 = tmpLambda6 as (Any?) -> Unit
                    val boolArg9 = c.changedInstance(id3)
                    val tmpKVal9 = c.rememberedValue()
                    var tmpLambda9: Any? = tmpKVal9
                    if (boolArg9 || tmpKVal9 === tmpEmptyBlock) {
                        tmpLambda9 = TransactionAction(id3, 0)
                        c.updateRememberedValue(tmpLambda9)
                    }
                    val tmpLambda10 = tmpLambda9 as () -> Unit

                    // FilterBar gets the current filters from the fifth state and four handlers in
                    // this order: StateUpdateHandler kinds 2, 0 and 1, then TransactionAction kind
                    // 0, all bound to the same view model.
                    FilterBar(
                        transactionFilters, tmpLambda2, tmpLambda4,
                        tmpLambda7, tmpLambda10,
                        androidx.compose.foundation.layout.a_2.m(AppModifier2, 0.0f, 8f, 1), c, 196608, 0
                    )

                    // The divider's thickness comes from Dimens and its color from the divider
                    // role in the current palette.
                    Controls.divider(
                        AppModifier2, Dimens.dividerThickness,
                        ColorPaletteLocal.tokenColor(ColorRoles.divider, c), c, 6, 0
                    )

                    val transactionFilterAction = second as TransactionFilterAction
                    val uiState2 = transactionFilterAction.loadStates.value as UiState
                    val kVarUi = uiState2.refresh

                    // The body below the divider depends only on the refresh member of the current
                    // load states. Each branch opens a replace group with its own key, so
                    // switching between branches replaces the content rather than reusing it.
                    when {
                        kVarUi is LoadedState -> {
                            c.startReplaceGroup(-1797430305)
                            val columnPos2 = BoxLayout.measurePolicy(Alignments.center, false)
                            val k3c = c.compositeKeyHash.hashCode()
                            val tmpCompositionLocalMap3c = c.currentCompositionLocalMap()
                            val tmpModifierApplied3c = ComposedModifiers.materialize(c, tmpOuter)
                            c.startReusableNode()
                            if (c.inserting) c.createNode(tmpConstructor) else c.useNode()
                            ComposeHelper.applySetter(tmpSetMeasurePolicy, c, columnPos2)
                            ComposeHelper.applySetter(tmpSetCompositionLocalMap, c, tmpCompositionLocalMap3c)
                            if (c.inserting || c.rememberedValue() != k3c) {
                                ComposerGroups.applyKeyHash(k3c, c, k3c, tmpSetEdgeAnchor)
                            }
                            ComposeHelper.applySetter(tmpSetLocalLayoutDirection, c, tmpModifierApplied3c)

                            // The LoadedState branch shows a progress indicator inside its own
                            // box, which is centered with Alignments.center.
                            LinearProgress.indicator(null, 0L, 0.0f, 0L, 0, 0.0f, c, 0, 63)
                            // end(true) closes the centered box node and end(false) its replace
                            // group. The other branches open no node, so they close only their
                            // group.
                            c.end(true)
                            c.end(false)
                        }
                        kVarUi is LoadErrorState -> {
                            c.startReplaceGroup(-1797098419)
                            // The refresh value is read again from loadStates and cast to
                            // LoadErrorState to reach its error.
                            val uiState3 = transactionFilterAction.loadStates.value as UiState
                            val errorKv = uiState3.refresh as LoadErrorState
                            val errMsg = errorKv.error.message

                            // When the error has a message, that text is used, and an empty group
                            // with its own key is opened and closed. When the message is null, the
                            // text comes from stringResourceGroup with a resource id, so each path
                            // keeps a distinct group.
                            val errMsgVal = if (errMsg != null) {
                                c.startReplaceGroup(1881693977)
                                c.end(false)
                                errMsg
                            } else {
                                ComposerGroups.stringResourceGroup(c, 1881697108, 2131755793, c, false)
                            }
                            // The retry callback is cached like the filter handlers and rebuilt
                            // when the TransactionFilterAction instance changes.
                            val tmpTxnRetry = c.changedInstance(transactionFilterAction)
                            val tmpTxnRetryVal = c.rememberedValue()
                            var tmpTxnRetryLambda: Any? = tmpTxnRetryVal

                            if (tmpTxnRetry || tmpTxnRetryVal === tmpEmptyBlock) {
                                tmpTxnRetryLambda = FilterRetryAction(transactionFilterAction, 0)
                                c.updateRememberedValue(tmpTxnRetryLambda)
                            }
                            val tmpTxnRetryLambda2 = tmpTxnRetryLambda as () -> Unit

                            // ActionPanel shows the chosen text and calls FilterRetryAction kind 0
                            // when its action is triggered.
                            ActionPanel(errMsgVal, tmpTxnRetryLambda2, c, 0)
                            c.end(false)
                        }
                        kVarUi is EmptyLoadState -> {
                            c.startReplaceGroup(-1796711942)
                            val local135 = transactionFilterAction.snapshot.value as PagingSnapshot
                            // An empty snapshot (itemCount 0) shows EmptyState; otherwise
                            // FilterCard lists the items and receives the third slot as its
                            // one-argument callback.
                            if (local135.itemCount() == 0) {
                                c.startReplaceGroup(-1796663396)
                                EmptyState(0, c)
                                c.end(false)
                            } else {
                                c.startReplaceGroup(-1796584811)
                                FilterCard(transactionFilterAction, third as (Any?) -> Unit, c, 8)
                                c.end(false)
                            }
                            c.end(false)
                        }
                        else -> {
                            // Any refresh state other than LoadedState, LoadErrorState or
                            // EmptyLoadState throws the error built by unexpectedBranch.
                            throw ComposerGroups.unexpectedBranch(1881679263, c, false)
                        }
                    }
                    // These two end(true) calls close the column node and then the root box node,
                    // in reverse order of opening; every branch above must leave its own groups
                    // closed before they run.
                    c.end(true)
                    c.end(true)
                } else {
                    // On a skip, no nodes are opened, so no end calls are needed.
                    c.skipToGroupEnd()
                }
            }
            1 -> {
                // The item scope is kept so that centered states can use fillParentMaxSize within
                // it.
                val itemScope = arg1 as androidx.compose.foundation.lazy.a_2
                val c = arg2 as Composer
                val param = arg3 as Int

                var paramMut = param
                if ((param and 6) == 0) paramMut = paramMut or (if (c.changed(itemScope)) 4 else 2)

                if (c.shouldExecute((paramMut and 1), (paramMut and 19) != 18)) {
                    // The registration state decides both the layout (centered or top-aligned) and
                    // which screen is drawn inside it.
                    val state = first as RegistrationUiState
                    val state2 = state.state
                    // Waiting, loading and verifying states are centered in the parent
                    val isCenter = state2 is WaitingForCardState || state2 is LoadingState || state2 is VerifyingState
                    val diffModifier = if (isCenter) {
                        with(itemScope) { AppModifier2.fillParentMaxSize() }
                    } else {
                        AppModifier2
                    }
                    val centerMod = androidx.compose.foundation.layout.c_2.c(diffModifier, 1.0f)
                    // Example: WaitingForCardState makes isCenter true, so the box fills the
                    // parent and centers its content. The form state leaves plain AppModifier2 and
                    // topCenter alignment.
                    val alignCenter = if (isCenter) Alignments.center else Alignments.topCenter
                    val alignPolicy = BoxLayout.measurePolicy(alignCenter, false)
                    val k = c.compositeKeyHash.hashCode()
                    val tmpCompositionLocalMap = c.currentCompositionLocalMap()
                    val tmpModifierApplied = ComposedModifiers.materialize(c, centerMod)
                    val tmpConstructor = ComposeNodeSetters.nodeFactory
                    c.startReusableNode()
                    if (c.inserting) c.createNode(tmpConstructor) else c.useNode()
                    val tmpSetMeasurePolicy = ComposeNodeSetters.setMeasurePolicy
                    ComposeHelper.applySetter(tmpSetMeasurePolicy, c, alignPolicy)
                    val tmpSetCompositionLocalMap = ComposeNodeSetters.setCompositionLocalMap
                    ComposeHelper.applySetter(tmpSetCompositionLocalMap, c, tmpCompositionLocalMap)
                    val tmpSetEdgeAnchor = ComposeNodeSetters.setCompositeKeyHash
                    if (c.inserting || c.rememberedValue() != k) {
                        ComposerGroups.applyKeyHash(k, c, k, tmpSetEdgeAnchor)
                    }
                    val tmpSetLocalLayoutDirection = ComposeNodeSetters.setModifier
                    ComposeHelper.applySetter(tmpSetLocalLayoutDirection, c, tmpModifierApplied)

                    val widthMod = androidx.compose.foundation.layout.c_2.m(AppModifier2, Float.NaN, 560f)
                    // The inner box aligns its child to the top start and receives the modifier
                    // built just above from AppModifier2.
                    val bottomPolicy = BoxLayout.measurePolicy(Alignments.topStart, false)
                    val k3 = c.compositeKeyHash.hashCode()
                    val tmpCompositionLocalMap3 = c.currentCompositionLocalMap()
                    val tmpModifierApplied2 = ComposedModifiers.materialize(c, widthMod)
                    c.startReusableNode()
                    if (c.inserting) c.createNode(tmpConstructor) else c.useNode()
                    ComposeHelper.applySetter(tmpSetMeasurePolicy, c, bottomPolicy)
                    ComposeHelper.applySetter(tmpSetCompositionLocalMap, c, tmpCompositionLocalMap3)
                    if (c.inserting || c.rememberedValue() != k3) {
                        ComposerGroups.applyKeyHash(k3, c, k3, tmpSetEdgeAnchor)
                    }
                    ComposeHelper.applySetter(tmpSetLocalLayoutDirection, c, tmpModifierApplied2)

                    val kTable = state.state

                    // The checks run in order against the aliased types imported from
                    // app.registration3, and the first match wins. A value of none of these types
                    // throws from unexpectedBranch.
                    when {
                        // The type imported as ErrorState (app.registration3.IdleState) shows the
                        // editable form with the current field values and their error texts.
                        kTable is ErrorState -> {
                            c.startReplaceGroup(-1491870983)
                            val voidCb2 = fourth as (Any?) -> Unit
                            val formCb = fifth as () -> Unit
                            val voidCb = third as (Any?) -> Unit
                            val id3c = second as (Any?) -> Unit
                            // FormScreen receives third, second, fourth and then fifth as
                            // callbacks. With the secondary constructor, this means onNameChanged,
                            // onEmailChanged, onPhoneChanged and onAction.
                            FormScreen(
                                state.name, state.email, state.phone,
                                state.nameError, state.emailError, state.phoneError,
                                voidCb, id3c, voidCb2, formCb, c, 0
                            )
                            c.end(false)
                        }
                        kTable is WaitingForCardState -> {
                            c.startReplaceGroup(-1491072826)
                            NfcScreen(0, c)
                            c.end(false)
                        }
                        kTable is LoadingState -> {
                            c.startReplaceGroup(-1490906449)
                            LoadingScreen(0, c)
                            c.end(false)
                        }
                        // The type imported as VerifyingState shows the same LoadingScreen as
                        // LoadingState, but under a different group key.
                        kTable is VerifyingState -> {
                            c.startReplaceGroup(-1490738801)
                            LoadingScreen(0, c)
                            c.end(false)
                        }
                        kTable is RegistrationSuccess -> {
                            c.startReplaceGroup(-1490575121)
                            val registrationSuccess = kTable as RegistrationSuccess
                            // SuccessScreen takes the card UID, name and email from the success
                            // state itself, not from the outer state's field values.
                            SuccessScreen(
                                registrationSuccess.cardUid, registrationSuccess.name,
                                registrationSuccess.email, c, 0
                            )
                            c.end(false)
                        }
                        // When state.error is null, the type imported as ReadyState falls back to
                        // the text "Registration failed". The four error branches below fall back
                        // to an empty string instead.
                        kTable is ReadyState -> {
                            c.startReplaceGroup(-1490142144)
                            val local65 = state.error
                            ErrorScreen(local65 ?: "Registration failed", c, 0)
                            c.end(false)
                        }
                        kTable is IdleState -> {
                            c.startReplaceGroup(-1489862989)
                            val local61 = state.error
                            ErrorScreen(local61 ?: "", c, 0)
                            c.end(false)
                        }
                        kTable is SubmittingState -> {
                            c.startReplaceGroup(-1489610029)
                            val local64 = state.error
                            ErrorScreen(local64 ?: "", c, 0)
                            c.end(false)
                        }
                        kTable is ValidatingState -> {
                            c.startReplaceGroup(-1489338221)
                            val local67 = state.error
                            ErrorScreen(local67 ?: "", c, 0)
                            c.end(false)
                        }
                        kTable is UnknownState -> {
                            c.startReplaceGroup(-1489071373)
                            val local70 = state.error
                            ErrorScreen(local70 ?: "", c, 0)
                            c.end(false)
                        }
                        else -> { throw ComposerGroups.unexpectedBranch(-602314383, c, false) }
                    }
                    // These calls close the inner box node and then the outer aligned box node.
                    c.end(true)
                    c.end(true)
                } else {
                    c.skipToGroupEnd()
                }
            }
            2 -> {
                val c = arg2 as Composer
                val p = arg3 as Int

                // Kind 2 computes no changed bits of its own and tests the bits under mask 17
                // against 16. For example, p = 16 passes (0, false) and p = 0 passes (0, true).
                if (c.shouldExecute((p and 1), (p and 17) != 16)) {
                    // The third slot must be a LinkedHashMap and the fourth a three-argument
                    // callback. All five slots are forwarded unchanged to VariantSelector, with
                    // the product first and the option string second.
                    val localStable = third as LinkedHashMap<*, *>
                    val boolParam = fourth as (Any?, Any?, Any?) -> Unit
                    val localActionState = fifth as () -> Unit
                    val px = first as Product
                    val productOption = second as String
                    VariantSelector(px, productOption, localStable, boolParam, localActionState, c, 0)
                } else {
                    c.skipToGroupEnd()
                }
            }
            else -> {
                val innerPadding = arg1 as InnerPadding
                val c = arg2 as Composer
                val paramFill = arg3 as Int

                var param = paramFill
                if ((paramFill and 6) == 0) param = param or (if (c.changed(innerPadding)) 4 else 2)

                if (c.shouldExecute((param and 1), (param and 19) != 18)) {
                    // The scaffold padding is handed to consumePadding first, and the same padding
                    // is then applied again to the result.
                    val fillModifier = InsetsModifiers.consumePadding(
                        androidx.compose.foundation.layout.c_2.c, innerPadding
                    )
                    val modifier = androidx.compose.foundation.layout.a_2.j(fillModifier, innerPadding)
                    // The palette is read from the localPalette composition local at this point,
                    // and its surfaceColor sets the surface background.
                    val id = (c.consume(ColorPaletteLocal.localPalette)) as ColorPalette
                    val composableCb = fourth as () -> Unit
                    val localStable3 = fifth as () -> Unit
                    val localBalanceState = first as BalanceState
                    val voidCb3 = third as () -> Unit
                    val voidCb4 = second as () -> Unit
                    // The surface content is a remembered StatusContent under a fixed key. It
                    // holds the balance state and the callbacks from second, third, fourth and
                    // fifth, in that order.
                    SurfaceCard.surface(
                        modifier, null, id.surfaceColor, 0L, 0.0f, 0.0f, null,
                        ComposableLambdas.remember(-1712258535,
                            StatusContent(localBalanceState, voidCb4, voidCb3, composableCb, localStable3),
                            c
                        ), c, 12582912, 122
                    )
                } else {
                    c.skipToGroupEnd()
                }
            }
        }
        // Every kind produces UI only through the composer, so the declared Any? result is always
        // Unit.
        return Unit
    }
}
