/*
 * Renders the charge screen's catalog browser, free-amount entry, token sheets and mode controls
 * by driving a Composer directly. Each public function opens a restart group and folds
 * per-argument change checks into an integer dirty mask. It runs its body only when shouldExecute
 * allows, emits layout nodes through UiNodeOps, and ends by storing a restart object that holds
 * its arguments. CatalogContent ties the search field, the sectioned lazy list and the checkout
 * bar to shared remembered scroll state. AmountEntryContent stacks the hint text, the keypad and
 * the charge button. rememberedValue takes no key, so every remember block must be called in the
 * same order on each pass.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@file:JvmName("ChargeScreenKt")

package app.charge.ui

import calculator.CalculatorAmountState
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.charge.CatalogSurfaceState
import app.charge.ChargeMode
import app.charge.ChargeProductUi
import app.charge.ChargeUiState
import app.charge.ChosenToken
import app.charge.FreeHint
import app.charge.MissingToken
import app.charge.MixedHint
import app.charge.ProductSection
import app.charge.ProductsHint
import app.charge.ReadyHint
import app.charge.NoChargeError
import app.charge.TokenSelection
import app.charge.WarningHint
import app.wallet.model.Token
import badges.CountBadgeContent
import badges.TokenChipContent
import borders.Stroke
import buttontext.LabelText
import calc.IndexedCalc
import checks.Preconditions
import coroutines.Job
import coroutines.Launcher
import coroutines.Scope
import fonts.FontWeight
import graphics.Colors
import graphics.Shapes
import graphics.SolidBrush
import haptics.Feedback
import icons.VectorBuilder
import icons.VectorImage
import app.dispatch2.ScreenSectionContent
import app.dispatch2.StateUpdateAction
import labels.LabelContent
import lambdas.ComposableBlock
import lambdas.ComposableBlocks
import layout.Arrangements
import layout.Boxes
import layout.Columns
import layout.LayoutExtras
import layout.Paddings
import layout.Rows
import lazylist.ListState
import lazylist.ListStates
import material.ButtonDefaults
import material.Buttons
import material.CalculatorRestart
import material.CallbackAdapter
import material.CheckoutBarContent
import app.ui.wallet.ChipColors
import material.ChipDefaults
import material.ColorScheme
import material.ColorSchemes
import material.FilterBarRestart
import material.Icons
import material.PairRestart
import material.SearchFieldRestart
import material.SemanticsBlock
import material.Sheets
import material.Surfaces
import material.TabRestart
import material.TextFields
import material.Texts
import material.TokenSheetRestart
import material.Typographies
import material.Typography
import node.UiNodeOps
import platform.PlatformLocals
import app.checkout.ProductQuantityControl
import restarts.SharedRestart
import runtime.Composer
import runtime.ComposerDefaults
import runtime.DerivedState
import runtime.MutableValue
import runtime.RuntimeOps
import screenparts.AmountHeaderRestart
import screenparts.ConfirmContentRestart
import screenparts.TabContent
import semantics.Semantics
import shapes.Corners
import slots.SlotContent
import styling.Borders
import styling.Clips
import styling.Units
import support.ComposeSupport
import text.IndexedRestart
import textformat.TextAlignment
import ui.Alignments
import ui.EmptyModifier
import ui.Modifier
import ui.ModifierMaterializer
import vector.PathBuilder
import widgets.AmountIcon
import app.ui2.keypad
import app.charge.CategoryRailItem
import app.charge.SubcategoryRailItem
import widgets.LazyLists
import widgets.ShakeTexts
import widgets.StorefrontIcon
import app.ui2.StringResources

/**
 * The slot blocks below are top-level values, so every composition receives the same instance of
 * each. Each block pairs a SlotContent or LabelContent index with a fixed integer key and a false
 * flag. A callee that compares one of them by identity always finds it unchanged.
 */
@JvmField
val searchPlaceholder = ComposableBlock(SlotContent(17), false, -1567040513)

@JvmField
val searchLeadingIcon = ComposableBlock(SlotContent(18), false, 722435904)

/**
 * This key is the same one CatalogSearchField gives ComposableBlocks.remembered when it builds its
 * clear trailing icon, but that path builds a new block around onClear rather than reading this
 * field.
 */
@JvmField
val clearSearchIcon = ComposableBlock(SlotContent(30), false, -1749038215)

/**
 * This key matches the one CatalogSearchField uses for its barcode trailing icon, which is
 * likewise built there around the current onBarcode rather than taken from this field.
 */
@JvmField
val barcodeSearchIcon = ComposableBlock(SlotContent(31), false, 1947409634)

@JvmField
val catalogHeaderSlot = ComposableBlock(SlotContent(19), false, -1027252073)

@JvmField
val catalogLoadingSlot = ComposableBlock(SlotContent(20), false, -200809856)

@JvmField
val catalogErrorSlot = ComposableBlock(SlotContent(21), false, -889684367)

@JvmField
val amountHeaderSlot = ComposableBlock(SlotContent(22), false, 1717579368)

@JvmField
val tokenSheetTitleSlot = ComposableBlock(LabelContent(16), false, 271197906)

@JvmField
val tokenSheetEmptySlot = ComposableBlock(SlotContent(23), false, -1573362828)

@JvmField
val tokenRowTrailingSlot = ComposableBlock(SlotContent(24), false, -1328853169)

@JvmField
val keypadHeaderSlot = ComposableBlock(SlotContent(25), false, -1721018388)

@JvmField
val checkoutLabelSlot = ComposableBlock(SlotContent(26), false, 1811551251)

@JvmField
val pendingSpinnerSlot = ComposableBlock(SlotContent(27), false, 608184794)

/**
 * cancelButtonContent and confirmButtonContent are the labels of ConfirmTokenContent's two
 * buttons. They are passed directly as these shared instances, not remembered per composition.
 */
@JvmField
val cancelButtonContent = ComposableBlock(LabelContent(17), false, -2113549168)

@JvmField
val confirmButtonContent = ComposableBlock(LabelContent(18), false, -1650625998)

private val spareHeaderSlot = ComposableBlock(SlotContent(28), false, -58933611)

private val spareFooterSlot = ComposableBlock(SlotContent(29), false, -199846350)

/**
 * Shows kind as shaking text in a centred column, with an optional hint below it whose colour
 * depends on enabled. Change state lives in three-bit slots of flags. Argument i writes 2 shl 3i
 * for "unchanged" and 4 shl 3i for "changed", so kind reads 2 or 4, label 16 or 32, enabled 128 or
 * 256, shaking 1024 or 2048, and onShakeFinished 8192 or 16384.
 */
fun ActionButton(
    kind: Int,
    label: String?,
    enabled: Boolean,
    shaking: Boolean,
    onShakeFinished: () -> Unit,
    modifier: EmptyModifier?,
    composer: Composer,
    flags: Int,
) {
    composer.startRestartGroup(-164397538)
    var dirty: Int
    // (flags and 6) isolates kind's slot, and only a zero slot makes this function ask the
    // composer. A parent that has already compared the value passes its state in the slot instead,
    // and the comparison is not repeated here.
    if ((flags and 6) == 0) {
        dirty = (if (composer.changedInt(kind)) 4 else 2) or flags
    } else {
        dirty = flags
    }
    if ((flags and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(label)) 32 else 16)
    }
    if ((flags and 0x180) == 0) {
        dirty = dirty or (if (composer.changedBoolean(enabled)) 256 else 128)
    }
    if ((flags and 0xc00) == 0) {
        dirty = dirty or (if (composer.changedBoolean(shaking)) 2048 else 1024)
    }
    // The 0x30000 fills modifier's slot, bits 16 and 17, unconditionally. Modifier therefore never
    // counts as changed and is never compared, and the body builds from EmptyModifier instead of
    // the passed value.
    val allDirty = (if ((flags and 0x6000) == 0) {
        dirty or (if (composer.changedInstance(onShakeFinished)) 16384 else 8192)
    } else {
        dirty
    }) or 0x30000
    // The mask 0x12493 keeps bit 0 plus the "unchanged" bit of slots 0–5. With flags 0 and nothing
    // changed, allDirty is 0x32492, which masks to 0x12492 = 74898, so the second argument is
    // false. If label changed, its slot reads 32 instead of 16 and bit 4 drops out. The masked
    // value then differs and the body runs again.
    val resolvedModifier: EmptyModifier?
    if (composer.shouldExecute(allDirty and 1, (0x12493 and allDirty) != 74898)) {
        // Once the body runs, the modifier becomes EmptyModifier. That resolved value, not the
        // caller's, is what the restart block stores.
        resolvedModifier = EmptyModifier
        val columnModifier = androidx.compose.foundation.layout.a_2.l(
            androidx.compose.foundation.layout.c_2.c(resolvedModifier, 1.0f), 24f, 12f,
        )
        val horizontal = Alignments.centerHorizontally
        val policy = Columns.measurePolicy(Arrangements.spaced(4f), horizontal, composer, 54)
        val keyHash = composer.compoundKeyHash.hashCode()
        val localMap = composer.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(composer, columnModifier)
        val factory = UiNodeOps.factory
        // startReusableNode opens a node group that the endGroup(true) at the end of the branch
        // closes. createNode runs only while inserting; otherwise the existing node is reused and
        // the setters below update its properties.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        RuntimeOps.set(UiNodeOps.setMeasurePolicy, composer, policy)
        RuntimeOps.set(UiNodeOps.setLocalMap, composer, localMap)
        val setKeyHash = UiNodeOps.setKeyHash
        // The compound key hash is written to the node only on insertion or when the slot's stored
        // value differs. A node whose key hash is unchanged skips the write.
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            ComposeSupport.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        RuntimeOps.set(UiNodeOps.setModifier, composer, materialized)
        // kind is rendered with toString, so 1250 appears as "1250" with no grouping or symbol.
        // shaking and onShakeFinished are handed on as given.
        ShakeTexts.shakeText(kind.toString(), null, shaking, onShakeFinished, null, 0L, composer, allDirty and 0xfc00, 230)
        // A null label opens an empty replace group so that both branches leave the same group
        // structure. The endGroup(false) after the if closes whichever group was opened.
        if (label != null) {
            composer.startReplaceGroup(-2071719700)
            val style = (composer.consume(Typographies.local) as Typography).bodySmall
            val color: Long
            // When enabled is true, the hint takes the scheme's error colour; otherwise it uses
            // onSurface at 70 percent alpha. AmountEntryContent passes whether its hint is a
            // WarningHint in this position.
            if (enabled) {
                composer.startReplaceGroup(-2071604845)
                color = (composer.consume(ColorSchemes.local) as ColorScheme).error
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(-2071517828)
                color = Colors.withAlpha(0.7f, (composer.consume(ColorSchemes.local) as ColorScheme).onSurface)
                composer.endGroup(false)
            }
            // (allDirty shr 3) and 0xe moves label's slot from bits 4–6 down to bits 1–3. That is
            // the slot of Texts.text's first argument, so the text call reuses label's comparison
            // instead of repeating it.
            Texts.text(
                label, null, color, 0L, null, null, 0L, null, TextAlignment(3), 0L, 0, false, 2, 0, style, composer,
                (allDirty shr 3) and 0xe, 24576, 113658,
            )
        } else {
            composer.startReplaceGroup(-2073873766)
        }
        composer.endGroup(false)
        composer.endGroup(true)
    } else {
        composer.skipToGroupEnd()
        resolvedModifier = modifier
    }
    // When the composer returns a scope, its block captures every argument and the original flags.
    // A recomposition started from that scope then calls this function again with the same inputs.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = AmountHeaderRestart(kind, label, enabled, shaking, onShakeFinished, resolvedModifier, flags)
    }
}

/**
 * Builds the catalog: a column holding CatalogSearchField and a weighted box. The box holds the
 * sectioned LazyLists column and, when showCheckout is true, a CheckoutBar drawn over its bottom.
 * Every slot here is always queried and ORed onto flags. The seventeen arguments span two masks:
 * dirty holds state through onProductDecrement in slots 0–9, and dirtyExtra holds currency through
 * modifier in slots 0–6.
 */
fun CatalogContent(
    state: CatalogSurfaceState,
    searchQuery: String,
    onQueryChanged: (String) -> Unit,
    onScanBarcode: (() -> Unit)?,
    onSelectCategory: (String) -> Unit,
    onSelectSubcategory: (String) -> Unit,
    onSectionVisible: (String) -> Unit,
    onProductTapped: (ChargeProductUi) -> Unit,
    onProductIncrement: (ChargeProductUi) -> Unit,
    onProductDecrement: (ChargeProductUi) -> Unit,
    currency: String?,
    quantities: LinkedHashMap<String, Int>,
    showCheckout: Boolean,
    itemCount: Int,
    total: Int,
    onChargeClicked: () -> Unit,
    modifier: Modifier,
    composer: Composer,
    flags: Int,
) {
    composer.startRestartGroup(216591534)
    val stateDirty = flags or (if (composer.changedInstance(state)) 4 else 2)
    val queryChanged = composer.changed(searchQuery)
    // 16 is the list's bottom content padding without a checkout bar. With the bar it grows to
    // 110, so the last rows can be scrolled above the bar laid over the box's bottom.
    val defaultBottomPadding = 16
    val queryDirty = stateDirty or (if (queryChanged) 32 else 16)
    val callbackDirty = queryDirty or (if (composer.changedInstance(onQueryChanged)) 256 else 128)
    val barcodeDirty = callbackDirty or (if (composer.changedInstance(onScanBarcode)) 2048 else 1024)
    val categoryDirty = barcodeDirty or (if (composer.changedInstance(onSelectCategory)) 16384 else 8192)
    val subcategoryDirty = categoryDirty or (if (composer.changedInstance(onSelectSubcategory)) 131072 else 65536)
    val dirty = subcategoryDirty or (if (composer.changedInstance(onSectionVisible)) 1048576 else 524288) or
        (if (composer.changedInstance(onProductTapped)) 8388608 else 4194304) or
        (if (composer.changedInstance(onProductIncrement)) 67108864 else 33554432) or
        (if (composer.changedInstance(onProductDecrement)) 536870912 else 268435456)
    val dirtyExtra = (if (composer.changed(currency)) 4 else 2) or
        (if (composer.changedInstance(quantities)) 32 else 16) or
        (if (composer.changedBoolean(showCheckout)) 256 else 128) or
        (if (composer.changedInt(itemCount)) 2048 else 1024) or
        (if (composer.changedInt(total)) 16384 else 8192) or
        (if (composer.changedInstance(onChargeClicked)) 131072 else 65536) or
        (if (composer.changed(modifier)) 1048576 else 524288)
    // The body is skipped only when bit 0 is clear and every slot in both masks reads "unchanged".
    // 0x12492493 tests dirty's slots 0–9 against 306783378, and 0x92493 tests dirtyExtra's slots
    // 0–6 against 599186. One changed callback is enough to run it again, for example
    // onProductTapped reading 8388608 instead of 4194304.
    if (composer.shouldExecute(
            dirty and 1,
            (dirty and 0x12492493) != 306783378 || (dirtyExtra and 0x92493) != 599186,
        )
    ) {
        // The remembered values below are read strictly by position. In order they are the list
        // state, a coroutine scope for scroll launches, the auto-scrolling flag starting false,
        // and the pending, expanded and visible section holders starting null. Inserting or
        // reordering a remember block shifts every later read.
        val listState = ListStates.remember(composer)
        var scopeValue = composer.rememberedValue()
        val empty = ComposerDefaults.empty
        if (scopeValue === empty) {
            scopeValue = RuntimeOps.createScope(composer)
            composer.updateRememberedValue(scopeValue)
        }
        val coroutineScope = scopeValue as Scope
        var autoScrollValue = composer.rememberedValue()
        if (autoScrollValue === empty) {
            autoScrollValue = RuntimeOps.mutableState(false)
            composer.updateRememberedValue(autoScrollValue)
        }
        val isAutoScrolling = autoScrollValue as MutableValue
        var pendingValue = composer.rememberedValue()
        if (pendingValue === empty) {
            pendingValue = RuntimeOps.mutableState(null)
            composer.updateRememberedValue(pendingValue)
        }
        val pendingSection = pendingValue as MutableValue
        var expandedValue = composer.rememberedValue()
        if (expandedValue === empty) {
            expandedValue = RuntimeOps.mutableState(null)
            composer.updateRememberedValue(expandedValue)
        }
        val expandedSection = expandedValue as MutableValue
        // ScrollTargetJob receives the list state and the pending-section holder and runs as an
        // effect keyed on listState. It is rebuilt only when listState changes, so the launched
        // effect keeps the same holder for as long as the list state lasts.
        val listChanged = composer.changed(listState)
        var pendingEffect = composer.rememberedValue()
        if (listChanged || pendingEffect === empty) {
            pendingEffect = ScrollTargetJob(listState, pendingSection as MutableState<String?>)
            composer.updateRememberedValue(pendingEffect)
        }
        RuntimeOps.launchedEffect((pendingEffect as ScrollTargetJob)::invoke, composer, listState)
        // The ClearPendingSection object is rebuilt whenever the state instance changes. It is
        // launched with state.sections as its key, so the effect's launch follows the sections
        // value rather than the state object.
        val stateChanged = composer.changedInstance(state)
        var resetEffect = composer.rememberedValue()
        if (stateChanged || resetEffect === empty) {
            resetEffect = ClearPendingSection(state, pendingSection as MutableState<String?>)
            composer.updateRememberedValue(resetEffect)
        }
        val resetBlock = (resetEffect as ClearPendingSection)::invoke
        val sections = state.sections
        RuntimeOps.launchedEffect(resetBlock, composer, sections)
        val sectionsChanged = composer.changed(sections)
        // The visible-section holder is recreated whenever sections changes. It therefore starts
        // again at null for each new section list instead of keeping an id from the previous one.
        var visibleValue = composer.rememberedValue()
        if (sectionsChanged || visibleValue === empty) {
            visibleValue = RuntimeOps.mutableState(null)
            composer.updateRememberedValue(visibleValue)
        }
        val visibleSection = visibleValue as MutableValue
        // currentSection is a derived value computed from listState, state and visibleSection. It
        // is rebuilt when listState or sections change, which also ties it to the fresh
        // visible-section holder created above.
        val derivedKeysChanged = composer.changed(listState) or composer.changed(sections)
        var derivedValue = composer.rememberedValue()
        if (derivedKeysChanged || derivedValue === empty) {
            derivedValue = RuntimeOps.derived(IndexedCalc(listState, state, visibleSection, 12))
            composer.updateRememberedValue(derivedValue)
        }
        val currentSection = derivedValue as DerivedState
        // (dirty and 0x380000) == 1048576 tests onSectionVisible's slot 6 for "changed". A new
        // callback, a new derived value or a new visible-section holder each rebuild the
        // collector, which is launched keyed on listState and sections.
        val visibilityChanged = ((dirty and 0x380000) == 1048576) or
            (composer.changed(currentSection) or composer.changed(visibleSection))
        var visibilityEffect = composer.rememberedValue()
        if (visibilityChanged || visibilityEffect === empty) {
            visibilityEffect = SearchResultCollector(
                currentSection as State<String?>, isAutoScrolling as MutableState<String?>, pendingSection as MutableState<String?>,
                onSectionVisible as (String?) -> Unit, visibleSection as MutableState<String?>,
            )
            composer.updateRememberedValue(visibilityEffect)
        }
        RuntimeOps.launchedEffect2(listState, sections, (visibilityEffect as SearchResultCollector)::invoke, composer)
        val fillMaxSize: Modifier = androidx.compose.foundation.layout.c_2.c
        val columnModifier = modifier.then(fillMaxSize)
        val columnPolicy = Columns.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
        val keyHash = composer.compoundKeyHash.hashCode()
        val localMap = composer.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(composer, columnModifier)
        val factory = UiNodeOps.factory
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = UiNodeOps.setMeasurePolicy
        RuntimeOps.set(setMeasurePolicy, composer, columnPolicy)
        val setLocalMap = UiNodeOps.setLocalMap
        RuntimeOps.set(setLocalMap, composer, localMap)
        val setKeyHash = UiNodeOps.setKeyHash
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            ComposeSupport.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = UiNodeOps.setModifier
        RuntimeOps.set(setModifier, composer, materialized)
        // (dirty and 0x380) == 256 means onQueryChanged changed. The CallbackAdapter wrapping it
        // is passed as the field's onClear and is rebuilt only then. Passes where only the query
        // text changes keep the same onClear instance.
        val queryCallbackChanged = (dirty and 0x380) == 256
        var clearCallback = composer.rememberedValue()
        if (queryCallbackChanged || clearCallback === empty) {
            clearCallback = CallbackAdapter(1, onQueryChanged)
            composer.updateRememberedValue(clearCallback)
        }
        // (dirty shr 3) and 0x7e moves searchQuery from slot 1 to slot 0 and onQueryChanged from
        // slot 2 to slot 1. (dirty shl 3) and 0xe000 moves onScanBarcode from slot 3 to slot 4,
        // which is onBarcode's position. Slot 2 stays 0, so CatalogSearchField compares onClear
        // itself and forces its own modifier slot.
        CatalogSearchField(
            searchQuery, onQueryChanged, clearCallback as () -> Unit, null, onScanBarcode, composer,
            ((dirty shr 3) and 0x7e) or ((dirty shl 3) and 0xe000),
        )
        val baseModifier = EmptyModifier
        val widthModifier = androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f)
        if (!(1.0f > 0.0)) {
            Preconditions.fail("invalid weight; must be greater than zero")
        }
        // Weight 1 with fill true gives the box the column's remaining space after the search
        // field.
        val weightedModifier = widthModifier.then(LayoutWeightElement(1.0f, true))
        val boxPolicy = Boxes.measurePolicy(Alignments.topStart, false)
        val boxKeyHash = composer.compoundKeyHash.hashCode()
        val boxLocalMap = composer.currentLocalMap()
        val boxMaterialized = ModifierMaterializer.materialize(composer, weightedModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        RuntimeOps.set(setMeasurePolicy, composer, boxPolicy)
        RuntimeOps.set(setLocalMap, composer, boxLocalMap)
        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
            ComposeSupport.applyKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }
        RuntimeOps.set(setModifier, composer, boxMaterialized)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val contentPadding = androidx.compose.foundation.layout.a_2.c(
            0.0f, 0.0f, 0.0f, (if (showCheckout) 110 else defaultBottomPadding).toFloat(), 7,
        )
        // The section list content is rebuilt when any captured input changes. The slot tests
        // cover onProductDecrement (slot 9), onSelectCategory (4), onSelectSubcategory (5),
        // searchQuery (1), onProductTapped (7), onProductIncrement (8) and currency (extra slot
        // 0). The content is also rebuilt for a new state, quantities map, coroutine scope or list
        // state. onSectionVisible and the checkout arguments do not take part.
        val contentChanged = ((dirty and 0x70000000) == 536870912) or
            (composer.changedInstance(state) or ((dirty and 0xe000) == 16384) or
                composer.changedInstance(coroutineScope) or composer.changed(listState) or
                ((0x70000 and dirty) == 131072) or ((dirty and 0x70) == 32) or ((dirtyExtra and 0xe) == 4) or
                composer.changedInstance(quantities) or ((0x1c00000 and dirty) == 8388608) or
                ((0xe000000 and dirty) == 67108864))
        // quantities is checked with changedInstance, so a map whose entries change in place,
        // without a new LinkedHashMap being passed, does not rebuild the list content.
        var listContent = composer.rememberedValue()
        if (contentChanged || listContent === empty) {
            val content = SectionListContent(
                state, onSelectCategory as (String?) -> Unit, coroutineScope, listState, onSelectSubcategory as (String?) -> Unit,
                pendingSection as MutableState<String?>, expandedSection as MutableState<String?>,
                isAutoScrolling as MutableState<String?>, searchQuery, currency, quantities, onProductTapped,
                onProductIncrement, onProductDecrement,
            )
            composer.updateRememberedValue(content)
            listContent = content
        }
        LazyLists.column(
            fillMaxSize, listState, contentPadding, null, null, null, false, null, listContent as (Any?) -> Unit,
            composer, 6, 504,
        )
        // The bar is emitted after the list in the same box and given Alignments.bottomCenter. A
        // null currency becomes an empty string because CheckoutBar needs a non-null value.
        // (dirtyExtra shr 9) and 0x7e moves itemCount and total from extra slots 3–4 to slots 0–1.
        // (dirtyExtra shr 6) and 0x1c00 moves onChargeClicked from slot 5 to slot 3. Currency's
        // slot stays 0 because the value passed can differ from the one compared.
        if (showCheckout) {
            composer.startReplaceGroup(-65456093)
            CheckoutBar(
                itemCount, total, currency ?: "", onChargeClicked, boxScope.a(baseModifier, Alignments.bottomCenter),
                composer, ((dirtyExtra shr 9) and 0x7e) or ((dirtyExtra shr 6) and 0x1c00), 0,
            )
        } else {
            composer.startReplaceGroup(-92866696)
        }
        // These three ends close, in order, the checkout replace group, the box node and the outer
        // column node. They must stay paired with the starts above.
        composer.endGroup(false)
        composer.endGroup(true)
        composer.endGroup(true)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = CatalogContentRestart(
            state, searchQuery, onQueryChanged, onScanBarcode, onSelectCategory, onSelectSubcategory,
            onSectionVisible, onProductTapped, onProductIncrement, onProductDecrement, currency, quantities,
            showCheckout, itemCount, total, onChargeClicked, modifier, flags,
        )
    }
}

/**
 * Shows a dimmed message centred in a padded box. A non-blank query is formatted into one resource
 * string; otherwise a fixed resource string is shown.
 */
fun EmptyCatalogMessage(query: String, modifier: EmptyModifier?, composer: Composer, flags: Int) {
    composer.startRestartGroup(1967698963)
    // or 0x30 forces modifier's slot. With query unchanged, dirty is 2 or 0x30 = 0x32, and 0x32
    // and 0x13 = 0x12 = 18, so the body is skipped. A changed query puts 4 in slot 0, bit 1
    // clears, and the body runs.
    val dirty = flags or (if (composer.changed(query)) 4 else 2) or 0x30
    val resolvedModifier: EmptyModifier?
    if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        resolvedModifier = EmptyModifier
        val message: String
        // A query of only spaces counts as blank, so "   " shows the same message as an empty
        // query rather than one quoting the spaces.
        if (!query.isBlank()) {
            composer.startReplaceGroup(2006295542)
            message = StringResources.formatted(2131755220, arrayOf<Any?>(query), composer)
            composer.endGroup(false)
        } else {
            // groupedString receives its own group key, matching the explicit group opened in the
            // formatted branch. Switching between a blank and a non-blank query therefore swaps
            // one group for another.
            message = ComposeSupport.groupedString(composer, 2006388883, 2131755189, composer, false)
        }
        val boxModifier = androidx.compose.foundation.layout.a_2.l(
            androidx.compose.foundation.layout.c_2.c(resolvedModifier, 1.0f), 16f, 32f,
        )
        val policy = Boxes.measurePolicy(Alignments.center, false)
        val keyHash = composer.compoundKeyHash.hashCode()
        val localMap = composer.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(composer, boxModifier)
        val factory = UiNodeOps.factory
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        RuntimeOps.set(UiNodeOps.setMeasurePolicy, composer, policy)
        RuntimeOps.set(UiNodeOps.setLocalMap, composer, localMap)
        val setKeyHash = UiNodeOps.setKeyHash
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            ComposeSupport.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        RuntimeOps.set(UiNodeOps.setModifier, composer, materialized)
        val style = (composer.consume(Typographies.local) as Typography).bodyLarge
        Texts.text(
            message, null, Colors.withAlpha(0.7f, (composer.consume(ColorSchemes.local) as ColorScheme).onSurface),
            0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131066,
        )
        composer.endGroup(true)
    } else {
        composer.skipToGroupEnd()
        resolvedModifier = modifier
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = MessageRestart(query, resolvedModifier, flags, 0)
    }
}

/**
 * Stacks one ProductQuantityControl per product in a column spaced by 8. Each row shows the
 * quantity stored under the product's id. Three callbacks per product are remembered inside the
 * loop. Those remember slots are positional within one replace group, so inserting or removing a
 * product moves later products onto slots written for another. The changedInstance(product) checks
 * then rebuild the shifted callbacks.
 */
fun ProductList(
    products: List<ChargeProductUi>,
    currency: String?,
    quantities: LinkedHashMap<String, Int>,
    onTapped: (ChargeProductUi) -> Unit,
    onIncrement: (ChargeProductUi) -> Unit,
    onDecrement: (ChargeProductUi) -> Unit,
    composer: Composer,
    flags: Int,
) {
    composer.startRestartGroup(322562654)
    val dirty = flags or (if (composer.changedInstance(products)) 4 else 2) or
        (if (composer.changed(currency)) 32 else 16) or
        (if (composer.changedInstance(quantities)) 256 else 128) or
        (if (composer.changedInstance(onTapped)) 2048 else 1024) or
        (if (composer.changedInstance(onIncrement)) 16384 else 8192) or
        (if (composer.changedInstance(onDecrement)) 131072 else 65536)
    if (composer.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
        val listModifier = androidx.compose.foundation.layout.a_2.m(
            androidx.compose.foundation.layout.c_2.c(EmptyModifier, 1.0f), 16f, 0.0f, 2,
        )
        val policy = Columns.measurePolicy(Arrangements.spaced(8f), Alignments.start, composer, 6)
        val keyHash = composer.compoundKeyHash.hashCode()
        val localMap = composer.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(composer, listModifier)
        val factory = UiNodeOps.factory
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        RuntimeOps.set(UiNodeOps.setMeasurePolicy, composer, policy)
        RuntimeOps.set(UiNodeOps.setLocalMap, composer, localMap)
        val setKeyHash = UiNodeOps.setKeyHash
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            ComposeSupport.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        RuntimeOps.set(UiNodeOps.setModifier, composer, materialized)
        composer.startReplaceGroup(2018114691)
        for (product in products) {
            // A product missing from the map shows 0. For example, with {"a": 2} the product with
            // id "a" shows 2 and the product with id "b" shows 0.
            val quantity = quantities[product.product.id] ?: 0
            // (dirty and 0x1c00) == 2048 means onTapped (slot 3) changed. The 0xe000 == 16384 and
            // 0x70000 == 131072 tests below do the same for onIncrement (slot 4) and onDecrement
            // (slot 5).
            val tapChanged = ((dirty and 0x1c00) == 2048) or composer.changedInstance(product)
            var tapValue = composer.rememberedValue()
            val empty = ComposerDefaults.empty
            if (tapChanged || tapValue === empty) {
                tapValue = ProductCallback(onTapped, product, 0)
                composer.updateRememberedValue(tapValue)
            }
            val tapCallback = tapValue as () -> Unit
            val incrementChanged = ((0xe000 and dirty) == 16384) or composer.changedInstance(product)
            var incrementValue = composer.rememberedValue()
            if (incrementChanged || incrementValue === empty) {
                incrementValue = ProductCallback(onIncrement, product, 1)
                composer.updateRememberedValue(incrementValue)
            }
            val incrementCallback = incrementValue as () -> Unit
            val decrementChanged = ((0x70000 and dirty) == 131072) or composer.changedInstance(product)
            var decrementValue = composer.rememberedValue()
            if (decrementChanged || decrementValue === empty) {
                decrementValue = ProductCallback(onDecrement, product, 2)
                composer.updateRememberedValue(decrementValue)
            }
            // dirty and 0x70 passes currency's slot unshifted, matching currency's place as the
            // row's second argument. The product slot stays 0 and is always compared.
            // The row is the catalog's product pill (the list row of app/charge/ui/ChargeComponents.kt
            // is not in the build).
            Composer.call(composer) {
                ProductQuantityControl(
                    product.product, null, quantity, product.isBlocked, tapCallback, incrementCallback, decrementValue as () -> Unit,
                )
            }
        }
        // endGroup(false) closes the replace group opened before the loop, and endGroup(true)
        // closes the column node. An empty product list still emits the empty column.
        composer.endGroup(false)
        composer.endGroup(true)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = ProductListRestart(products, currency, quantities, onTapped, onIncrement, onDecrement, flags)
    }
}

/**
 * Renders the catalog's text field with a 12-radius rounded shape, fixed placeholder and leading
 * icon blocks, and a trailing icon that depends on the query and on onBarcode. Slots are query 0,
 * onQueryChange 1, onClear 2, modifier 3 (forced with 0xc00) and onBarcode 4. The skip mask 0x2493
 * covers bit 0 and slots 0–4.
 */
fun CatalogSearchField(
    query: String,
    onQueryChange: (String) -> Unit,
    onClear: () -> Unit,
    modifier: EmptyModifier?,
    onBarcode: (() -> Unit)?,
    composer: Composer,
    flags: Int,
) {
    composer.startRestartGroup(-659198312)
    var dirty: Int
    if ((flags and 6) == 0) {
        dirty = (if (composer.changed(query)) 4 else 2) or flags
    } else {
        dirty = flags
    }
    if ((flags and 0x30) == 0) {
        dirty = dirty or (if (composer.changedInstance(onQueryChange)) 32 else 16)
    }
    var allDirty = (if ((flags and 0x180) == 0) {
        dirty or (if (composer.changedInstance(onClear)) 256 else 128)
    } else {
        dirty
    }) or 0xc00
    if ((flags and 0x6000) == 0) {
        allDirty = allDirty or (if (composer.changedInstance(onBarcode)) 16384 else 8192)
    }
    val resolvedModifier: EmptyModifier?
    if (composer.shouldExecute(allDirty and 1, (allDirty and 0x2493) != 9362)) {
        resolvedModifier = EmptyModifier
        val fieldModifier = androidx.compose.ui.platform.a_2.a(
            androidx.compose.foundation.layout.a_2.l(
                androidx.compose.foundation.layout.c_2.c(resolvedModifier, 1.0f), 16f, 8f,
            ),
            "charge_catalog_search_field",
        )
        val placeholder = searchPlaceholder
        val leadingIcon = searchLeadingIcon
        // Any typed text shows the clear action, even when onBarcode is set. With an empty query,
        // the barcode action appears only when onBarcode is non-null; otherwise there is none. For
        // example, "ab" with a scanner gives Clear, and "" with a scanner gives Barcode.
        val hasBarcode = onBarcode != null
        // length > 0 is not a blank test: a query of only spaces still counts as typed and shows
        // the clear action.
        val action = if (query.length > 0) {
            TrailingAction.Clear
        } else if (hasBarcode) {
            TrailingAction.Barcode
        } else {
            TrailingAction.None
        }
        // The when below branches on the ordinal, so the declaration order of TrailingAction's
        // constants decides which icon each action gets. An ordinal outside 0–2 throws the error
        // built by unmatchedBranch.
        val trailingIcon: ComposableBlock?
        when (action.ordinal) {
            0 -> {
                composer.startReplaceGroup(-1585100587)
                // The icon block is remembered under the same key as clearSearchIcon and wraps the
                // current onClear. It is rebuilt through ComposableBlocks.remembered rather than
                // reused from the field.
                trailingIcon = ComposableBlocks.remembered(-1749038215, ScreenSectionContent(Ha.a_2.of(onClear), 4, 0.toByte()), composer)
                composer.endGroup(false)
            }
            1 -> {
                composer.startReplaceGroup(-1584371250)
                trailingIcon = ComposableBlocks.remembered(1947409634, ScreenSectionContent(onBarcode?.let { Ha.a_2.of(it) }, 5, 0.toByte()), composer)
                composer.endGroup(false)
            }
            // The none case opens and closes an empty group so that every branch leaves the same
            // group depth.
            2 -> {
                composer.startReplaceGroup(-1583719259)
                composer.endGroup(false)
                trailingIcon = null
            }
            else -> throw ComposeSupport.unmatchedBranch(-2129344779, composer, false)
        }
        // (allDirty and 0xe) and (allDirty and 0x70) pass query's and onQueryChange's slots
        // unchanged. These match their positions as the field's first two arguments.
        TextFields.field(
            query, onQueryChange, fieldModifier, false, null, null, placeholder, leadingIcon, trailingIcon, null, false,
            null, null, null, true, 0, 0, Corners.rounded(12f), null, composer,
            (allDirty and 0xe) or 0x6c00000 or (allDirty and 0x70), 12582912, 6159480,
        )
    } else {
        composer.skipToGroupEnd()
        resolvedModifier = modifier
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = SearchFieldRestart(query, onQueryChange, onClear, resolvedModifier, onBarcode, flags, 6)
    }
}

/**
 * Draws up to two horizontal chip rows on a background colour from RoleColor. The category row
 * appears when categories is non-empty, and the subcategory row when subcategories is neither null
 * nor empty. Each row has its own remembered list state and a scroll effect keyed on the selected
 * id and the item list. The categories slot is always queried and ORed with flags; the other slots
 * are queried only when the caller left them empty.
 */
fun CategoryFilterBar(
    categories: List<*>,
    selectedCategory: String?,
    onCategorySelected: (String) -> Unit,
    subcategories: List<*>?,
    selectedSubcategory: String?,
    onSubcategorySelected: (String) -> Unit,
    modifier: EmptyModifier?,
    composer: Composer,
    flags: Int,
) {
    composer.startRestartGroup(222971830)
    var dirty = (if (composer.changedInstance(categories)) 4 else 2) or flags
    if ((flags and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(selectedCategory)) 32 else 16)
    }
    if ((flags and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(onCategorySelected)) 256 else 128)
    }
    if ((flags and 0xc00) == 0) {
        dirty = dirty or (if (composer.changedInstance(subcategories)) 2048 else 1024)
    }
    if ((flags and 0x6000) == 0) {
        dirty = dirty or (if (composer.changed(selectedSubcategory)) 16384 else 8192)
    }
    // or 0x180000 forces modifier's slot 6, so the skip mask 0x92493, covering bit 0 and slots
    // 0–6, never runs the body because of modifier.
    val allDirty = (if ((0x30000 and flags) == 0) {
        dirty or (if (composer.changedInstance(onSubcategorySelected)) 131072 else 65536)
    } else {
        dirty
    }) or 0x180000
    val resolvedModifier: EmptyModifier?
    if (composer.shouldExecute(allDirty and 1, (0x92493 and allDirty) != 599186)) {
        resolvedModifier = EmptyModifier
        val barModifier = androidx.compose.foundation.a_2.b(
            androidx.compose.foundation.layout.c_2.c(resolvedModifier, 1.0f),
            RoleColor(CatalogColorRoles.filterBarBackground, composer),
            Shapes.rectangle,
        )
        val policy = Columns.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
        val keyHash = composer.compoundKeyHash.hashCode()
        val localMap = composer.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(composer, barModifier)
        val factory = UiNodeOps.factory
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        RuntimeOps.set(UiNodeOps.setMeasurePolicy, composer, policy)
        RuntimeOps.set(UiNodeOps.setLocalMap, composer, localMap)
        val setKeyHash = UiNodeOps.setKeyHash
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            ComposeSupport.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        RuntimeOps.set(UiNodeOps.setModifier, composer, materialized)
        val noCategories = categories.isEmpty()
        val empty = ComposerDefaults.empty
        // Each row calls ListStates.remember inside its own replace group, so the two rows keep
        // separate scroll positions.
        if (!noCategories) {
            composer.startReplaceGroup(-935701269)
            val rowState = ListStates.remember(composer)
            // allDirty and 0x70 is the slot of selectedCategory (slot 1), whatever the local name
            // suggests. A value of 32 there means the selected category changed.
            val categoryDirty = allDirty and 0x70
            val effectChanged = (categoryDirty == 32) or composer.changedInstance(categories) or
                composer.changed(rowState)
            var effect = composer.rememberedValue()
            if (effectChanged || effect === empty) {
                // The effect object is rebuilt when the selected category changed, the categories
                // instance changed or the row state changed. It is launched keyed on both
                // selectedCategory and categories.
                effect = ScrollToNextSection(selectedCategory, categories as List<CategoryRailItem>, rowState)
                composer.updateRememberedValue(effect)
            }
            RuntimeOps.launchedEffect2(selectedCategory, categories, (effect as ScrollToNextSection)::invoke, composer)
            val horizontal = 16f
            val vertical = 8f
            val padding = androidx.compose.foundation.layout.a_2.c(horizontal, vertical, horizontal, 0.0f, 8)
            val spacing = Arrangements.spaced(vertical)
            // The content is rebuilt when onCategorySelected (slot 2, value 256) or
            // selectedCategory changed, or when categories is a new instance. The trailing 0 here
            // and the 1 in the subcategory row are the only difference between the two
            // LazyRowContent constructions apart from their inputs.
            val contentChanged = ((allDirty and 0x380) == 256) or (categoryDirty == 32) or
                composer.changedInstance(categories)
            var content = composer.rememberedValue()
            if (contentChanged || content === empty) {
                content = LazyRowContent(categories as List<Any>, selectedCategory, onCategorySelected as (String?) -> Unit, 0)
                composer.updateRememberedValue(content)
            }
            LazyLists.row(null, rowState, padding, spacing, null, null, false, null, content as (Any?) -> Unit, composer, 24576)
            composer.endGroup(false)
        } else {
            composer.startReplaceGroup(-941500842)
            composer.endGroup(false)
        }
        // isNullOrEmpty treats a null list like an empty one. In that case neither the second row
        // nor its list state is created.
        if (!subcategories.isNullOrEmpty()) {
            composer.startReplaceGroup(-932889445)
            val rowState = ListStates.remember(composer)
            // allDirty and 0xe000 is selectedSubcategory's slot (slot 4). The 0x70000 test below
            // is onSubcategorySelected's slot (slot 5), mirroring the category row's checks.
            val subcategoryDirty = allDirty and 0xe000
            val selectionChanged = subcategoryDirty == 16384
            val effectChanged = composer.changedInstance(subcategories) or selectionChanged or
                composer.changed(rowState)
            var effect = composer.rememberedValue()
            if (effectChanged || effect === empty) {
                effect = ScrollToNextEntry(selectedSubcategory, subcategories as List<SubcategoryRailItem>, rowState)
                composer.updateRememberedValue(effect)
            }
            RuntimeOps.launchedEffect2(
                selectedSubcategory, subcategories, (effect as ScrollToNextEntry)::invoke, composer,
            )
            val horizontal = 16f
            val vertical = 8f
            val padding = Paddings(horizontal, vertical, horizontal, vertical)
            val spacing = Arrangements.spaced(vertical)
            val contentChanged = ((allDirty and 0x70000) == 131072) or (subcategoryDirty == 16384) or
                composer.changedInstance(subcategories)
            var content = composer.rememberedValue()
            if (contentChanged || content === empty) {
                content = LazyRowContent(subcategories as List<Any>, selectedSubcategory, onSubcategorySelected as (String?) -> Unit, 1)
                composer.updateRememberedValue(content)
            }
            LazyLists.row(null, rowState, padding, spacing, null, null, false, null, content as (Any?) -> Unit, composer, 24576)
        } else {
            composer.startReplaceGroup(-941500842)
        }
        // This end closes whichever subcategory replace group was opened, and the next one closes
        // the column node.
        composer.endGroup(false)
        composer.endGroup(true)
    } else {
        composer.skipToGroupEnd()
        resolvedModifier = modifier
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = FilterBarRestart(
            categories, selectedCategory, onCategorySelected, subcategories, selectedSubcategory,
            onSubcategorySelected, resolvedModifier, flags, 1,
        )
    }
}

/**
 * Wraps CheckoutBarContent in a surfaceVariant surface, building it from the Feedback read from
 * PlatformLocals.feedback, onCheckout, itemCount, total and currency. Bit 0x10 of defaults marks
 * modifier as omitted. The body then uses EmptyModifier, and the modifier slot is set to 0x6000 so
 * it cannot trigger a re-run.
 */
fun CheckoutBar(
    itemCount: Int,
    total: Int,
    currency: String,
    onCheckout: () -> Unit,
    modifier: Modifier?,
    composer: Composer,
    flags: Int,
    defaults: Int,
) {
    composer.startRestartGroup(-1970787719)
    var dirty: Int
    if ((flags and 6) == 0) {
        dirty = (if (composer.changedInt(itemCount)) 4 else 2) or flags
    } else {
        dirty = flags
    }
    if ((flags and 0x30) == 0) {
        dirty = dirty or (if (composer.changedInt(total)) 32 else 16)
    }
    if ((flags and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(currency)) 256 else 128)
    }
    if ((flags and 0xc00) == 0) {
        dirty = dirty or (if (composer.changedInstance(onCheckout)) 2048 else 1024)
    }
    val modifierDefault = defaults and 0x10
    var resolvedModifier: Modifier? = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((flags and 0x6000) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 16384 else 8192)
    }
    // 0x2493 covers bit 0 and slots 0–4: itemCount, total, currency, onCheckout and modifier. With
    // all five unchanged the masked value is 9362 and the body is skipped.
    if (composer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
        if (modifierDefault != 0) {
            resolvedModifier = EmptyModifier
        }
        val feedback = composer.consume(PlatformLocals.feedback) as Feedback
        // A null modifier passed without the default bit falls back to EmptyModifier here.
        val barModifier = androidx.compose.foundation.layout.c_2.c(resolvedModifier ?: EmptyModifier, 1.0f)
        // The same 8 is passed in both elevation positions of Surfaces.surface.
        val elevation = 8f
        Surfaces.surface(
            barModifier, null, (composer.consume(ColorSchemes.local) as ColorScheme).surfaceVariant, 0L, elevation,
            elevation, null,
            ComposableBlocks.remembered(
                -769313666, CheckoutBarContent(feedback, onCheckout, itemCount, total, currency), composer,
            ),
            composer, 12804096, 74,
        )
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // The restart block keeps the resolved modifier and the original defaults. When the
        // default bit is set, the body resolves the modifier to EmptyModifier again on restart.
        scope.block = CheckoutBarRestart(itemCount, total, currency, onCheckout, resolvedModifier, flags, defaults)
    }
}

/**
 * Builds the free-amount screen as a column. ActionButton shows the typed amount with its hint, a
 * weighted area holds the keypad, and a charge button appears only when there is something to
 * charge. All seven slots are queried and ORed onto flags. The skip mask 0x92493 covers bit 0 and
 * slots 0–6.
 */
fun AmountEntryContent(
    uiState: ChargeUiState,
    onDigit: (Int) -> Unit,
    onBackspace: () -> Unit,
    onClearTyped: () -> Unit,
    onShakeFinished: () -> Unit,
    onChargeClicked: () -> Unit,
    modifier: Modifier,
    composer: Composer,
    flags: Int,
) {
    composer.startRestartGroup(-1937622066)
    val dirty = flags or (if (composer.changedInstance(uiState)) 4 else 2) or
        (if (composer.changedInstance(onDigit)) 32 else 16) or
        (if (composer.changedInstance(onBackspace)) 256 else 128) or
        (if (composer.changedInstance(onClearTyped)) 2048 else 1024) or
        (if (composer.changedInstance(onShakeFinished)) 16384 else 8192) or
        (if (composer.changedInstance(onChargeClicked)) 131072 else 65536) or
        (if (composer.changed(modifier)) 1048576 else 524288)
    if (composer.shouldExecute(dirty and 1, (0x92493 and dirty) != 599186)) {
        val columnModifier = modifier.then(androidx.compose.foundation.layout.c_2.c)
        val policy = Columns.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
        val keyHash = composer.compoundKeyHash.hashCode()
        val localMap = composer.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(composer, columnModifier)
        val factory = UiNodeOps.factory
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        RuntimeOps.set(UiNodeOps.setMeasurePolicy, composer, policy)
        RuntimeOps.set(UiNodeOps.setLocalMap, composer, localMap)
        val setKeyHash = UiNodeOps.setKeyHash
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            ComposeSupport.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        RuntimeOps.set(UiNodeOps.setModifier, composer, materialized)
        // NoChargeError and WarningHint use fixed strings. ReadyHint and FreeHint format their
        // symbol into different strings. ProductsHint is a plural on count with arguments [count,
        // symbol], and MixedHint a plural on count with [count, typed, symbol]. Any other hint
        // throws the unmatchedBranch error, so a new hint type needs a branch here.
        val hint = uiState.hint
        val hintText: String
        // NoChargeError and WarningHint are matched with ==, so equals decides the match. The hint
        // types below are matched with is.
        if (hint == NoChargeError) {
            hintText = ComposeSupport.groupedString(composer, -1534240349, 2131755230, composer, false)
        } else if (hint != WarningHint) {
            if (hint is ReadyHint) {
                composer.startReplaceGroup(-1534235728)
                hintText = StringResources.formatted(2131755233, arrayOf<Any?>(hint.symbol), composer)
                composer.endGroup(false)
            } else if (hint is ProductsHint) {
                composer.startReplaceGroup(-1534232935)
                // count is both the plural selector and the first format argument. A ProductsHint
                // with count 3 selects the form for 3 and formats 3 and the symbol into it.
                val args = arrayOfNulls<Any>(2)
                val count = hint.count
                args[0] = count
                args[1] = hint.symbol
                hintText = StringResources.plural(2131623938, count, args, composer)
                composer.endGroup(false)
            } else if (hint is FreeHint) {
                composer.startReplaceGroup(-1534228049)
                hintText = StringResources.formatted(2131755231, arrayOf<Any?>(hint.symbol), composer)
                composer.endGroup(false)
            } else {
                if (hint !is MixedHint) {
                    throw ComposeSupport.unmatchedBranch(-1534240926, composer, false)
                }
                composer.startReplaceGroup(-1534225366)
                val args = arrayOfNulls<Any>(3)
                val count = hint.count
                args[0] = count
                args[1] = hint.typed
                args[2] = hint.symbol
                hintText = StringResources.plural(2131623937, count, args, composer)
                composer.endGroup(false)
            }
        } else {
            hintText = ComposeSupport.groupedString(composer, -1534238104, 2131755232, composer, false)
        }
        // warning becomes ActionButton's enabled argument, which gives a WarningHint the error
        // colour. dirty and 0xe000 passes onShakeFinished's slot 4 unchanged, because
        // onShakeFinished is slot 4 in ActionButton as well.
        val warning = hint is WarningHint
        val shaking = uiState.isShaking
        ActionButton(uiState.typedAmount, hintText, warning, shaking, onShakeFinished, null, composer, dirty and 0xe000)
        if (!(1.0f > 0.0)) {
            Preconditions.fail("invalid weight; must be greater than zero")
        }
        // The keypad area takes weight 1 in the column, so it takes the space between the amount
        // header and the charge button. KeypadContent is remembered with uiState and the three
        // keypad callbacks.
        LayoutExtras.constrainedBox(
            androidx.compose.foundation.layout.c_2.c(LayoutWeightElement(1.0f, true), 1.0f),
            Alignments.center,
            ComposableBlocks.remembered(
                -362931046, KeypadContent(uiState, onDigit, onBackspace, onClearTyped), composer,
            ),
            composer, 3120, 4,
        )
        // The charge button is hidden only when the cart is empty and the typed amount is 0 or
        // less. An empty cart with 500 typed, or one cart item with nothing typed, both show it.
        if (uiState.cartItems.isEmpty() && uiState.typedAmount <= 0) {
            composer.startReplaceGroup(1480199678)
        } else {
            composer.startReplaceGroup(1486737330)
            // (dirty and 0xe) keeps uiState in slot 0. (dirty shr 12) and 0x70 moves
            // onChargeClicked from slot 5 (bits 16–18) to slot 1, ChargeButton's onCharge
            // position.
            ChargeButton(uiState, onChargeClicked, composer, (dirty and 0xe) or ((dirty shr 12) and 0x70))
        }
        composer.endGroup(false)
        composer.endGroup(true)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = AmountEntryRestart(
            uiState, onDigit, onBackspace, onClearTyped, onShakeFinished, onChargeClicked, modifier, flags,
        )
    }
}

/**
 * Shows the charge button with a label that depends on the token and the total. Without a
 * ChosenToken it shows one fixed string; with a total of 0, another. Otherwise it shows a string
 * formatted with the total. The button is enabled only when canCharge is true and isAssembling is
 * false.
 */
fun ChargeButton(uiState: ChargeUiState, onCharge: () -> Unit, composer: Composer, flags: Int) {
    composer.startRestartGroup(1276891657)
    val dirty: Int
    if ((flags and 6) == 0) {
        dirty = (if (composer.changedInstance(uiState)) 4 else 2) or flags
    } else {
        dirty = flags
    }
    val allDirty = if ((flags and 0x30) == 0) dirty or (if (composer.changedInstance(onCharge)) 32 else 16) else dirty
    if (composer.shouldExecute(allDirty and 1, (allDirty and 0x13) != 18)) {
        val label: String
        // The token check comes first, so a missing token shows its label whether total is 0 or
        // positive.
        if (uiState.token !is ChosenToken) {
            label = ComposeSupport.groupedString(composer, -1267758729, 2131755226, composer, false)
        } else {
            val amount = uiState.total
            // total goes to the format as a raw Int. A total of 1250 passes 1250 to the resource
            // with no formatting done here.
            if (amount == 0) {
                label = ComposeSupport.groupedString(composer, -1267756238, 2131755225, composer, false)
            } else {
                composer.startReplaceGroup(-1267754366)
                label = StringResources.formatted(2131755224, arrayOf<Any?>(amount), composer)
                composer.endGroup(false)
            }
        }
        val baseModifier = EmptyModifier
        val boxModifier = androidx.compose.foundation.layout.a_2.l(
            LayoutExtras.insetPadding(androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f)), 16f, 12f,
        )
        val policy = Boxes.measurePolicy(Alignments.topStart, false)
        val keyHash = composer.compoundKeyHash.hashCode()
        val localMap = composer.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(composer, boxModifier)
        val factory = UiNodeOps.factory
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        RuntimeOps.set(UiNodeOps.setMeasurePolicy, composer, policy)
        RuntimeOps.set(UiNodeOps.setLocalMap, composer, localMap)
        val setKeyHash = UiNodeOps.setKeyHash
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            ComposeSupport.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        RuntimeOps.set(UiNodeOps.setModifier, composer, materialized)
        // canCharge alone does not enable the button: while isAssembling is true the button stays
        // disabled even if canCharge is true.
        val enabled = uiState.canCharge && !uiState.isAssembling
        val buttonModifier = androidx.compose.foundation.layout.c_2.d(
            androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f), 56f,
        )
        val shape = Corners.rounded(8f)
        val colorsLocal = ColorSchemes.local
        // (allDirty shr 3) and 0xe moves onCharge from slot 1 to slot 0, the first position of
        // Buttons.button. The label block is remembered around the label string.
        Buttons.button(
            onCharge, buttonModifier, enabled, shape,
            ButtonDefaults.colors(
                0L, 0L, (composer.consume(colorsLocal) as ColorScheme).surfaceContainerHighest,
                (composer.consume(colorsLocal) as ColorScheme).onSurfaceVariant, composer, 3,
            ),
            null, null, null, ComposableBlocks.remembered(1222300627, LabelText(label, 5), composer), composer,
            ((allDirty shr 3) and 0xe) or 0x30000030, 480,
        )
        composer.endGroup(true)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = PairRestart(uiState, onCharge, flags, 11)
    }
}

/**
 * Shows the keypad in a box and keeps a local amount holder in step with the amount argument.
 * remember creates the holder once from the first amount and never replaces it. Later values reach
 * it only through AmountSyncEffect, which is rebuilt and launched again with amount as its key.
 * The digit, backspace and clear callbacks each wrap a parent callback together with the holder.
 */
fun KeypadPanel(
    amount: Int,
    onDigit: (Int) -> Unit,
    onBackspace: () -> Unit,
    onClear: () -> Unit,
    modifier: Modifier,
    composer: Composer,
    flags: Int,
) {
    composer.startRestartGroup(-531216804)
    val dirty = flags or (if (composer.changedInt(amount)) 4 else 2) or
        (if (composer.changedInstance(onDigit)) 32 else 16) or
        (if (composer.changedInstance(onBackspace)) 256 else 128) or
        (if (composer.changedInstance(onClear)) 2048 else 1024) or
        (if (composer.changed(modifier)) 16384 else 8192)
    if (composer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
        var amountValue = composer.rememberedValue()
        val empty = ComposerDefaults.empty
        if (amountValue === empty) {
            amountValue = RuntimeOps.mutableState(CalculatorAmountState(amount))
            composer.updateRememberedValue(amountValue)
        }
        val amountState = amountValue as MutableValue
        // (dirty and 0xe) == 4 means amount changed. When amount goes from 120 to 1205, the effect
        // is rebuilt with 1205 and, being keyed on amount, launched again.
        val amountChanged = (dirty and 0xe) == 4
        var syncEffect = composer.rememberedValue()
        if (amountChanged || syncEffect === empty) {
            syncEffect = AmountSyncEffect(amount, amountState)
            composer.updateRememberedValue(syncEffect)
        }
        // The effect must be created after the holder, since it captures the holder. Its key is
        // the amount argument, not the holder's content.
        RuntimeOps.launchedEffect((syncEffect as AmountSyncEffect)::invoke, composer, amount)
        val policy = Boxes.measurePolicy(Alignments.topStart, false)
        val keyHash = composer.compoundKeyHash.hashCode()
        val localMap = composer.currentLocalMap()
        // The caller's modifier is applied to the box as given; this function has no default for
        // it.
        val materialized = ModifierMaterializer.materialize(composer, modifier)
        val factory = UiNodeOps.factory
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        RuntimeOps.set(UiNodeOps.setMeasurePolicy, composer, policy)
        RuntimeOps.set(UiNodeOps.setLocalMap, composer, localMap)
        val setKeyHash = UiNodeOps.setKeyHash
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            ComposeSupport.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        RuntimeOps.set(UiNodeOps.setModifier, composer, materialized)
        val digitChanged = (dirty and 0x70) == 32
        var digitValue = composer.rememberedValue()
        // Each wrapper is rebuilt only when its own parent callback changed. The holder stays the
        // same object at this position, so it needs no check of its own.
        if (digitChanged || digitValue === empty) {
            digitValue = DigitCallback(onDigit, amountState, 0)
            composer.updateRememberedValue(digitValue)
        }
        val digitCallback = digitValue as (Int) -> Unit
        val backspaceChanged = (dirty and 0x380) == 256
        var backspaceValue = composer.rememberedValue()
        if (backspaceChanged || backspaceValue === empty) {
            backspaceValue = StateUpdateAction(Ha.a_2.of(onBackspace), K0.c0_2.of(amountState), 2)
            composer.updateRememberedValue(backspaceValue)
        }
        val backspaceCallback = backspaceValue as () -> Unit
        val clearChanged = (dirty and 0x1c00) == 2048
        var clearValue = composer.rememberedValue()
        if (clearChanged || clearValue === empty) {
            clearValue = StateUpdateAction(Ha.a_2.of(onClear), K0.c0_2.of(amountState), 3)
            composer.updateRememberedValue(clearValue)
        }
        // The keypad receives the backspace description read here, with the callbacks in the order
        // digit, backspace, clear.
        val backspaceDescription = StringResources.string(2131755314, composer)
        Composer.call(composer) {
            keypad(digitCallback, backspaceCallback, clearValue as () -> Unit, backspaceDescription)
        }
        composer.endGroup(true)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = CalculatorRestart(amount, onDigit, onBackspace, onClear, modifier, flags)
    }
}

/**
 * Lays products out in rows of columnCount equal-weight cells, each a ProductQuantityControl
 * showing the quantity under the product's id, or 0. A short last row is padded with empty cells
 * of the same weight, so its cards keep the width of the cards above. columns becomes 3 when bit
 * 0x80 of defaults is set. A count of zero or less makes require throw IllegalArgumentException.
 */
fun ProductGrid(
    products: List<ChargeProductUi>,
    currency: String?,
    quantities: LinkedHashMap<String, Int>,
    onProductTapped: (ChargeProductUi) -> Unit,
    onProductIncrement: (ChargeProductUi) -> Unit,
    onProductDecrement: (ChargeProductUi) -> Unit,
    modifier: EmptyModifier?,
    columns: Int,
    composer: Composer,
    flags: Int,
    defaults: Int,
) {
    composer.startRestartGroup(-1567881221)
    val dirty = flags or (if (composer.changedInstance(products)) 4 else 2) or
        (if (composer.changed(currency)) 32 else 16) or
        (if (composer.changedInstance(quantities)) 256 else 128) or
        (if (composer.changedInstance(onProductTapped)) 2048 else 1024) or
        (if (composer.changedInstance(onProductIncrement)) 16384 else 8192) or
        (if (composer.changedInstance(onProductDecrement)) 131072 else 65536)
    // or 0x180000 forces modifier's slot 6. columns uses slot 7 (bits 22 and 23), and a defaulted
    // columns forces that slot too, giving 0xd80000. Neither can trigger a re-run through the mask
    // 0x492493.
    var allDirty = 0x180000 or dirty
    val columnsDefault = defaults and 0x80
    if (columnsDefault != 0) {
        allDirty = 0xd80000 or dirty
    } else if ((flags and 0xc00000) == 0) {
        allDirty = allDirty or (if (composer.changedInt(columns)) 8388608 else 4194304)
    }
    var columnCount = columns
    val resolvedModifier: EmptyModifier?
    if (composer.shouldExecute(allDirty and 1, (allDirty and 0x492493) != 4793490)) {
        resolvedModifier = EmptyModifier
        if (columnsDefault != 0) {
            columnCount = 3
        }
        // require runs inside the body. A bad columns value therefore throws on a pass that runs
        // the body, not on one that skips it.
        require(columnCount > 0) { "columns must be positive, was: $columnCount" }
        val gridModifier = androidx.compose.foundation.layout.a_2.m(
            androidx.compose.foundation.layout.c_2.c(resolvedModifier, 1.0f), 16f, 0.0f, 2,
        )
        val gap = 8f
        val rowSpacing = Arrangements.spaced(gap)
        val start = Alignments.start
        val policy = Columns.measurePolicy(rowSpacing, start, composer, 6)
        val keyHash = composer.compoundKeyHash.hashCode()
        val localMap = composer.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(composer, gridModifier)
        val factory = UiNodeOps.factory
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        RuntimeOps.set(UiNodeOps.setMeasurePolicy, composer, policy)
        RuntimeOps.set(UiNodeOps.setLocalMap, composer, localMap)
        val setKeyHash = UiNodeOps.setKeyHash
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            ComposeSupport.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        RuntimeOps.set(UiNodeOps.setModifier, composer, materialized)
        composer.startReplaceGroup(693419253)
        // chunked splits in order: 7 products in 3 columns give rows of 3, 3 and 1. An empty list
        // gives no rows and leaves an empty column.
        val rows = products.chunked(columnCount)
        for (row in rows) {
            val rowModifier = androidx.compose.foundation.layout.c_2.c(resolvedModifier, 1.0f)
            val rowPolicy = Rows.measurePolicy(Arrangements.spaced(gap), Alignments.top, composer, 6)
            val rowKeyHash = composer.compoundKeyHash.hashCode()
            val rowLocalMap = composer.currentLocalMap()
            val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
            val rowFactory = UiNodeOps.factory
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(rowFactory)
            } else {
                composer.useNode()
            }
            RuntimeOps.set(UiNodeOps.setMeasurePolicy, composer, rowPolicy)
            RuntimeOps.set(UiNodeOps.setLocalMap, composer, rowLocalMap)
            val rowSetKeyHash = UiNodeOps.setKeyHash
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                ComposeSupport.applyKeyHash(rowKeyHash, composer, rowKeyHash, rowSetKeyHash)
            }
            RuntimeOps.set(UiNodeOps.setModifier, composer, rowMaterialized)
            // Product cells and filler cells sit in two separate replace groups in each row. When
            // a row's product count changes, filler slots are not read as product slots.
            composer.startReplaceGroup(-595955946)
            for (product in row) {
                if (!(1.0f > 0.0)) {
                    Preconditions.fail("invalid weight; must be greater than zero")
                }
                val cell = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                val cellPolicy = Columns.measurePolicy(Arrangements.top, start, composer, 0)
                val cellKeyHash = composer.compoundKeyHash.hashCode()
                val cellLocalMap = composer.currentLocalMap()
                val cellMaterialized = ModifierMaterializer.materialize(composer, cell)
                val cellFactory = UiNodeOps.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(cellFactory)
                } else {
                    composer.useNode()
                }
                RuntimeOps.set(UiNodeOps.setMeasurePolicy, composer, cellPolicy)
                RuntimeOps.set(UiNodeOps.setLocalMap, composer, cellLocalMap)
                val cellSetKeyHash = UiNodeOps.setKeyHash
                if (composer.inserting || composer.rememberedValue() != cellKeyHash) {
                    ComposeSupport.applyKeyHash(cellKeyHash, composer, cellKeyHash, cellSetKeyHash)
                }
                RuntimeOps.set(UiNodeOps.setModifier, composer, cellMaterialized)
                val item = product.product
                val quantity = quantities[item.id] ?: 0
                // allDirty slots 3, 4 and 5 hold onProductTapped, onProductIncrement and
                // onProductDecrement, so 2048, 16384 and 131072 mean each one changed. A new
                // product instance rebuilds all three callbacks.
                val tapChanged = ((allDirty and 0x1c00) == 2048) or composer.changedInstance(product)
                var tapValue = composer.rememberedValue()
                val empty = ComposerDefaults.empty
                if (tapChanged || tapValue === empty) {
                    tapValue = ProductCallback(onProductTapped, product, 3)
                    composer.updateRememberedValue(tapValue)
                }
                val tapCallback = tapValue as () -> Unit
                val incrementChanged = ((0xe000 and allDirty) == 16384) or composer.changedInstance(product)
                var incrementValue = composer.rememberedValue()
                if (incrementChanged || incrementValue === empty) {
                    incrementValue = ProductCallback(onProductIncrement, product, 4)
                    composer.updateRememberedValue(incrementValue)
                }
                val incrementCallback = incrementValue as () -> Unit
                val decrementChanged = ((0x70000 and allDirty) == 131072) or composer.changedInstance(product)
                var decrementValue = composer.rememberedValue()
                if (decrementChanged || decrementValue === empty) {
                    decrementValue = ProductCallback(onProductDecrement, product, 5)
                    composer.updateRememberedValue(decrementValue)
                }
                val decrementCallback = decrementValue as () -> Unit
                // The card shows the product's price over all its variants; a product the cart's
                // token can't pay is dimmed and disabled.
                Composer.call(composer) {
                    ProductQuantityControl(item, null, quantity, product.isBlocked, tapCallback, incrementCallback, decrementCallback)
                }
                composer.endGroup(true)
            }
            composer.endGroup(false)
            composer.startReplaceGroup(-595916389)
            // fillerCount is columnCount minus the row's size. For 7 products in 3 columns, the
            // last row holds 1 product and gets 2 empty cells; full rows get none.
            val fillerCount = columnCount - row.size
            for (filler in 0 until fillerCount) {
                if (!(1.0f > 0.0)) {
                    Preconditions.fail("invalid weight; must be greater than zero")
                }
                val cell = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                val cellPolicy = Columns.measurePolicy(Arrangements.top, start, composer, 0)
                val cellKeyHash = composer.compoundKeyHash.hashCode()
                val cellLocalMap = composer.currentLocalMap()
                val cellMaterialized = ModifierMaterializer.materialize(composer, cell)
                val cellFactory = UiNodeOps.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(cellFactory)
                } else {
                    composer.useNode()
                }
                RuntimeOps.set(UiNodeOps.setMeasurePolicy, composer, cellPolicy)
                RuntimeOps.set(UiNodeOps.setLocalMap, composer, cellLocalMap)
                val cellSetKeyHash = UiNodeOps.setKeyHash
                if (composer.inserting || composer.rememberedValue() != cellKeyHash) {
                    ComposeSupport.applyKeyHash(cellKeyHash, composer, cellKeyHash, cellSetKeyHash)
                }
                RuntimeOps.set(UiNodeOps.setModifier, composer, cellMaterialized)
                composer.endGroup(true)
            }
            composer.endGroup(false)
            composer.endGroup(true)
        }
        composer.endGroup(false)
        composer.endGroup(true)
    } else {
        composer.skipToGroupEnd()
        resolvedModifier = modifier
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // On a skipped pass columnCount still holds the raw columns argument. The restart then
        // replays that value together with defaults, and the body resolves it again.
        scope.block = ProductGridRestart(
            products, currency, quantities, onProductTapped, onProductIncrement, onProductDecrement,
            resolvedModifier, columnCount, flags, defaults,
        )
    }
}

/**
 * Shows a section heading. An optional caption appears in uppercase above a row that holds the
 * name in bold titleLarge and the count in a rounded primaryContainer badge. Slots are name 0,
 * count 1, modifier 2 (forced with 0x180) and caption 3. The mask 0x493 covers bit 0 and slots
 * 0–3, so 1170 means all unchanged.
 */
fun SectionHeader(
    name: String,
    count: Int,
    modifier: EmptyModifier?,
    caption: String?,
    composer: Composer,
    flags: Int,
) {
    composer.startRestartGroup(-301946553)
    val dirty = flags or (if (composer.changed(name)) 4 else 2) or (if (composer.changedInt(count)) 32 else 16) or
        0x180 or (if (composer.changed(caption)) 2048 else 1024)
    val resolvedModifier: EmptyModifier?
    if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        resolvedModifier = EmptyModifier
        val fullWidth = androidx.compose.foundation.layout.c_2.c(resolvedModifier, 1.0f)
        val vertical = 8f
        val headerModifier = androidx.compose.foundation.layout.a_2.l(fullWidth, 16f, vertical)
        val policy = Columns.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
        val keyHash = composer.compoundKeyHash.hashCode()
        val localMap = composer.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(composer, headerModifier)
        val factory = UiNodeOps.factory
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = UiNodeOps.setMeasurePolicy
        RuntimeOps.set(setMeasurePolicy, composer, policy)
        val setLocalMap = UiNodeOps.setLocalMap
        RuntimeOps.set(setLocalMap, composer, localMap)
        val setKeyHash = UiNodeOps.setKeyHash
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            ComposeSupport.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = UiNodeOps.setModifier
        RuntimeOps.set(setModifier, composer, materialized)
        // A null caption emits an empty replace group, so the group layout is the same with or
        // without one. String.uppercase uses locale-invariant rules, so "drinks" becomes "DRINKS"
        // whatever the device locale.
        if (caption != null) {
            composer.startReplaceGroup(1611358001)
            val upperCaption = caption.uppercase()
            val captionStyle = (composer.consume(Typographies.local) as Typography).labelSmall
            val captionWeight = FontWeight.medium
            Texts.text(
                upperCaption, null, (composer.consume(ColorSchemes.local) as ColorScheme).outline, 0L, captionWeight,
                null, 0L, null, null, 0L, 0, false, 0, 0, captionStyle, composer, 1572864, 0, 131002,
            )
        } else {
            composer.startReplaceGroup(1609167045)
        }
        composer.endGroup(false)
        val rowModifier = androidx.compose.foundation.layout.c_2.c(resolvedModifier, 1.0f)
        val centerVertically = Alignments.centerVertically
        val rowPolicy = Rows.measurePolicy(Arrangements.spaced(vertical), centerVertically, composer, 54)
        val rowKeyHash = composer.compoundKeyHash.hashCode()
        val rowLocalMap = composer.currentLocalMap()
        val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        RuntimeOps.set(setMeasurePolicy, composer, rowPolicy)
        RuntimeOps.set(setLocalMap, composer, rowLocalMap)
        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
            ComposeSupport.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        RuntimeOps.set(setModifier, composer, rowMaterialized)
        val titleStyle = (composer.consume(Typographies.local) as Typography).titleLarge
        val titleWeight = FontWeight.bold
        val colorsLocal = ColorSchemes.local
        // (dirty and 0xe) passes name's slot as the text's first argument. The row spacing reuses
        // vertical, the same 8 used for the header's vertical padding.
        Texts.text(
            name, null, (composer.consume(colorsLocal) as ColorScheme).onSurface, 0L, titleWeight, null, 0L, null,
            null, 0L, 0, false, 0, 0, titleStyle, composer, (dirty and 0xe) or 0x180000, 0, 131002,
        )
        // The badge surface gets no modifier and no elevation. CountBadgeContent is remembered
        // with count.
        Surfaces.surface(
            null, Corners.rounded(12f), (composer.consume(colorsLocal) as ColorScheme).primaryContainer, 0L, 0.0f,
            0.0f, null, ComposableBlocks.remembered(-1703307332, CountBadgeContent(count, 5), composer), composer,
            12582912, 121,
        )
        composer.endGroup(true)
        composer.endGroup(true)
    } else {
        composer.skipToGroupEnd()
        resolvedModifier = modifier
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = SharedRestart(name, count, resolvedModifier, caption, flags)
    }
}

/**
 * Opens a bottom sheet on the surface colour with 28-radius top corners, holding TokenSheetContent
 * for the tokens, the selected id, the loading flag and both callbacks. The sheet state is
 * remembered here. All five slots are queried, and the mask 0x2493 covers them with bit 0.
 */
fun TokenPickerSheet(
    tokens: List<*>,
    selectedToken: String?,
    isLoading: Boolean,
    onTokenSelected: (Token) -> Unit,
    onDismiss: () -> Unit,
    composer: Composer,
    flags: Int,
) {
    composer.startRestartGroup(-315304153)
    val dirty = flags or (if (composer.changedInstance(tokens)) 4 else 2) or
        (if (composer.changed(selectedToken)) 32 else 16) or
        (if (composer.changedBoolean(isLoading)) 256 else 128) or
        (if (composer.changedInstance(onTokenSelected)) 2048 else 1024)
    val allDirty = (if (composer.changedInstance(onDismiss)) 16384 else 8192) or dirty
    if (composer.shouldExecute(allDirty and 1, (allDirty and 0x2493) != 9362)) {
        val sheetState = Sheets.rememberSheetState(composer, 6, 2)
        val corner = 28f
        // (allDirty shr 12) and 0xe moves onDismiss from slot 4 (bits 13–15) to slot 0, the
        // sheet's first argument.
        Sheets.bottomSheet(
            onDismiss, null, sheetState, 0.0f, false, Corners.roundedTop(corner, corner),
            (composer.consume(ColorSchemes.local) as ColorScheme).surface, 0L, 0.0f, 0L, null, null, null,
            ComposableBlocks.remembered(
                478275849, TokenSheetContent(tokens, selectedToken, isLoading, onTokenSelected, onDismiss), composer,
            ),
            composer, (allDirty shr 12) and 0xe, 3072, 8090,
        )
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = TokenSheetRestart(tokens, selectedToken, isLoading, onTokenSelected, onDismiss, flags)
    }
}

/**
 * Shows a small primary-coloured dot followed by an uppercase label. The label is one resource
 * string formatted with another resource string and the token's name. The token's change state
 * sits in bits 4–6, and the skip mask 0x11 tests bit 0 and bit 4.
 */
fun ChosenTokenBadge(token: ChosenToken, composer: Composer, flags: Int) {
    composer.startRestartGroup(-56911357)
    val dirty = flags or (if (composer.changed(token)) 32 else 16)
    if (composer.shouldExecute(dirty and 1, (dirty and 0x11) != 16)) {
        val baseModifier = EmptyModifier
        val dotSize = 8f
        val dotModifier = Clips.clip(androidx.compose.foundation.layout.c_2.h(baseModifier, dotSize), Corners.circle)
        val colorsLocal = ColorSchemes.local
        Boxes.emptyBox(
            androidx.compose.foundation.a_2.b(
                dotModifier, (composer.consume(colorsLocal) as ColorScheme).primary, Shapes.rectangle,
            ),
            composer, 0,
        )
        // Uppercasing happens after formatting, so the token name is also capitalised: a name
        // "Gold" appears as "GOLD" inside the label.
        val label = StringResources.formatted(
            2131755244, arrayOf<Any?>(StringResources.string(2131755246, composer), token.name), composer,
        ).uppercase()
        val fontSize = Units.sp(11)
        val weight = FontWeight.medium
        val letterSpacing = Units.spDecimal(0.5)
        val color = (composer.consume(colorsLocal) as ColorScheme).onSurfaceVariant
        Texts.text(
            label, androidx.compose.foundation.layout.a_2.o(baseModifier, dotSize, 0.0f, 0.0f, 0.0f, 14), color,
            fontSize, weight, null, letterSpacing, null, null, 0L, 2, false, 1, 0, null, composer, 102260784, 24960,
            241320,
        )
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = IndexedRestart(flags, 24, token)
    }
}

/**
 * Lays out two ModeTabs in a row: catalog, then free amount. Each is selected when mode equals its
 * constant and calls onModeChange through its own remembered adapter. mode's change check uses its
 * ordinal through changedInt, while the selection test uses equality.
 */
fun ModeSelector(
    mode: ChargeMode,
    onModeChange: (ChargeMode) -> Unit,
    modifier: EmptyModifier?,
    composer: Composer,
    flags: Int,
) {
    composer.startRestartGroup(1024180178)
    val dirty: Int
    if ((flags and 6) == 0) {
        dirty = flags or (if (composer.changedInt(mode.ordinal)) 4 else 2)
    } else {
        dirty = flags
    }
    val allDirty = (if ((flags and 0x30) == 0) {
        dirty or (if (composer.changedInstance(onModeChange)) 32 else 16)
    } else {
        dirty
    }) or 0x180
    val resolvedModifier: EmptyModifier?
    if (composer.shouldExecute(allDirty and 1, (allDirty and 0x93) != 146)) {
        resolvedModifier = EmptyModifier
        val rowModifier = androidx.compose.foundation.layout.c_2.d(
            androidx.compose.foundation.layout.c_2.c(resolvedModifier, 1.0f), 44f,
        )
        val policy = Rows.measurePolicy(Arrangements.spaced(8f), Alignments.centerVertically, composer, 54)
        val keyHash = composer.compoundKeyHash.hashCode()
        val localMap = composer.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(composer, rowModifier)
        val factory = UiNodeOps.factory
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        RuntimeOps.set(UiNodeOps.setMeasurePolicy, composer, policy)
        RuntimeOps.set(UiNodeOps.setLocalMap, composer, localMap)
        val setKeyHash = UiNodeOps.setKeyHash
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            ComposeSupport.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        RuntimeOps.set(UiNodeOps.setModifier, composer, materialized)
        val catalogSelected = mode == ChargeMode.CATALOG
        // The storefront vector is built only when StorefrontIcon.cached is null and is stored
        // there afterwards. Later compositions of any ModeSelector reuse it without running the
        // path construction again.
        var storefront = StorefrontIcon.cached
        if (storefront == null) {
            // The path below is drawn in the 24 by 24 coordinate space set on this builder and
            // filled with a black SolidBrush.
            val builder = VectorBuilder("Filled.Storefront", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = SolidBrush(Colors.black)
            val path = PathBuilder(2)
            path.moveTo(21.9f, 8.89f)
            path.lineToRelative(-1.05f, -4.37f)
            path.curveToRelative(-0.22f, -0.9f, -1.0f, -1.52f, -1.91f, -1.52f)
            path.horizontalLineTo(5.05f)
            path.curveTo(4.15f, 3.0f, 3.36f, 3.63f, 3.15f, 4.52f)
            path.lineTo(2.1f, 8.89f)
            path.curveToRelative(-0.24f, 1.02f, -0.02f, 2.06f, 0.62f, 2.88f)
            path.curveTo(2.8f, 11.88f, 2.91f, 11.96f, 3.0f, 12.06f)
            path.verticalLineTo(19.0f)
            path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            path.horizontalLineToRelative(14.0f)
            path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            path.verticalLineToRelative(-6.94f)
            path.curveToRelative(0.09f, -0.09f, 0.2f, -0.18f, 0.28f, -0.28f)
            path.curveTo(21.92f, 10.96f, 22.15f, 9.91f, 21.9f, 8.89f)
            path.close()
            path.moveTo(18.91f, 4.99f)
            path.lineToRelative(1.05f, 4.37f)
            path.curveToRelative(0.1f, 0.42f, 0.01f, 0.84f, -0.25f, 1.17f)
            path.curveTo(19.57f, 10.71f, 19.27f, 11.0f, 18.77f, 11.0f)
            path.curveToRelative(-0.61f, 0.0f, -1.14f, -0.49f, -1.21f, -1.14f)
            path.lineTo(16.98f, 5.0f)
            path.lineTo(18.91f, 4.99f)
            path.close()
            path.moveTo(13.0f, 5.0f)
            path.horizontalLineToRelative(1.96f)
            path.lineToRelative(0.54f, 4.52f)
            path.curveToRelative(0.05f, 0.39f, -0.07f, 0.78f, -0.33f, 1.07f)
            path.curveTo(14.95f, 10.85f, 14.63f, 11.0f, 14.22f, 11.0f)
            path.curveTo(13.55f, 11.0f, 13.0f, 10.41f, 13.0f, 9.69f)
            path.verticalLineTo(5.0f)
            path.close()
            path.moveTo(8.49f, 9.52f)
            path.lineTo(9.04f, 5.0f)
            path.horizontalLineTo(11.0f)
            path.verticalLineToRelative(4.69f)
            path.curveTo(11.0f, 10.41f, 10.45f, 11.0f, 9.71f, 11.0f)
            path.curveToRelative(-0.34f, 0.0f, -0.65f, -0.15f, -0.89f, -0.41f)
            path.curveTo(8.57f, 10.3f, 8.45f, 9.91f, 8.49f, 9.52f)
            path.close()
            path.moveTo(4.04f, 9.36f)
            path.lineTo(5.05f, 5.0f)
            path.horizontalLineToRelative(1.97f)
            path.lineTo(6.44f, 9.86f)
            path.curveTo(6.36f, 10.51f, 5.84f, 11.0f, 5.23f, 11.0f)
            path.curveToRelative(-0.49f, 0.0f, -0.8f, -0.29f, -0.93f, -0.47f)
            path.curveTo(4.03f, 10.21f, 3.94f, 9.78f, 4.04f, 9.36f)
            path.close()
            path.moveTo(5.0f, 19.0f)
            path.verticalLineToRelative(-6.03f)
            path.curveTo(5.08f, 12.98f, 5.15f, 13.0f, 5.23f, 13.0f)
            path.curveToRelative(0.87f, 0.0f, 1.66f, -0.36f, 2.24f, -0.95f)
            path.curveToRelative(0.6f, 0.6f, 1.4f, 0.95f, 2.31f, 0.95f)
            path.curveToRelative(0.87f, 0.0f, 1.65f, -0.36f, 2.23f, -0.93f)
            path.curveToRelative(0.59f, 0.57f, 1.39f, 0.93f, 2.29f, 0.93f)
            path.curveToRelative(0.84f, 0.0f, 1.64f, -0.35f, 2.24f, -0.95f)
            path.curveToRelative(0.58f, 0.59f, 1.37f, 0.95f, 2.24f, 0.95f)
            path.curveToRelative(0.08f, 0.0f, 0.15f, -0.02f, 0.23f, -0.03f)
            path.verticalLineTo(19.0f)
            path.horizontalLineTo(5.0f)
            path.close()
            VectorBuilder.addPath(builder, path.nodes, fill)
            storefront = builder.build()
            StorefrontIcon.cached = storefront
        }
        val catalogLabel = StringResources.string(2131755234, composer)
        // allDirty and 0x70 is onModeChange's slot, whatever the name modeDirty suggests. Both
        // adapters are rebuilt only when that callback changed, never when mode changed, since
        // each one captures just the callback and a fixed number.
        val modeDirty = allDirty and 0x70
        val catalogCallbackChanged = modeDirty == 32
        var selectCatalog = composer.rememberedValue()
        val empty = ComposerDefaults.empty
        if (catalogCallbackChanged || selectCatalog === empty) {
            selectCatalog = CallbackAdapter(4, onModeChange)
            composer.updateRememberedValue(selectCatalog)
        }
        // The trailing 6 fills ModeTab's slot 0, which carries no argument there. selected, icon,
        // label and onClick occupy ModeTab's slots 1–4.
        ModeTab(catalogSelected, storefront, catalogLabel, selectCatalog as () -> Unit, composer, 6)
        val freeAmountSelected = mode == ChargeMode.FREE_AMOUNT
        val freeAmountIcon = AmountIcon.vector()
        val freeAmountLabel = StringResources.string(2131755235, composer)
        val freeAmountCallbackChanged = modeDirty == 32
        var selectFreeAmount = composer.rememberedValue()
        if (freeAmountCallbackChanged || selectFreeAmount === empty) {
            selectFreeAmount = CallbackAdapter(5, onModeChange)
            composer.updateRememberedValue(selectFreeAmount)
        }
        ModeTab(freeAmountSelected, freeAmountIcon, freeAmountLabel, selectFreeAmount as () -> Unit, composer, 6)
        composer.endGroup(true)
    } else {
        composer.skipToGroupEnd()
        resolvedModifier = modifier
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = SharedRestart(mode, onModeChange, resolvedModifier, flags, 11)
    }
}

/**
 * Draws one clickable, weighted tab with an icon and a label. A selected tab uses primary with
 * onPrimary content and no border. An unselected tab uses a transparent container, onSurface
 * content and a 1-wide outlineVariant border. Its change slots are shifted by one: selected sits
 * in bits 4–6 and onClick in bits 13–15, and slot 0 is left to the caller.
 */
fun ModeTab(
    selected: Boolean,
    icon: VectorImage,
    label: String,
    onClick: () -> Unit,
    composer: Composer,
    flags: Int,
) {
    composer.startRestartGroup(1532327927)
    val dirty = flags or (if (composer.changedBoolean(selected)) 32 else 16) or
        (if (composer.changed(icon)) 256 else 128) or
        (if (composer.changed(label)) 2048 else 1024) or
        (if (composer.changedInstance(onClick)) 16384 else 8192)
    if (composer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
        val containerColor: Long
        if (selected) {
            composer.startReplaceGroup(-1625955686)
            containerColor = (composer.consume(ColorSchemes.local) as ColorScheme).primary
            composer.endGroup(false)
        } else {
            composer.startReplaceGroup(-1625901622)
            composer.endGroup(false)
            containerColor = Colors.transparent
        }
        val contentColor: Long
        if (selected) {
            composer.startReplaceGroup(-1625835592)
            contentColor = (composer.consume(ColorSchemes.local) as ColorScheme).onPrimary
            composer.endGroup(false)
        } else {
            composer.startReplaceGroup(-1625779048)
            contentColor = (composer.consume(ColorSchemes.local) as ColorScheme).onSurface
            composer.endGroup(false)
        }
        // The border is null when selected and a stroke otherwise. Each branch opens its own keyed
        // replace group so that the groups differ between the two states.
        val border: Stroke?
        if (selected) {
            composer.startReplaceGroup(-1625697673)
            composer.endGroup(false)
            border = null
        } else {
            composer.startReplaceGroup(-1625670145)
            border = Borders.stroke(1f, (composer.consume(ColorSchemes.local) as ColorScheme).outlineVariant)
            composer.endGroup(false)
        }
        val weight = 1.0f
        if (!(1.0f > 0.0)) {
            Preconditions.fail("invalid weight; must be greater than zero")
        }
        // Weight 1 makes the tabs in ModeSelector's row share its width equally. (dirty shr 12)
        // and 0xe moves onClick from slot 4 to slot 0, the surface's first argument.
        Surfaces.clickableSurface(
            onClick,
            androidx.compose.foundation.layout.c_2.d(
                LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true), 44f,
            ),
            false, Corners.rounded(8f), containerColor, contentColor, 0.0f, border, null,
            ComposableBlocks.remembered(1675505346, TabContent(icon, contentColor, label), composer), composer,
            (dirty shr 12) and 0xe, 708,
        )
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = TabRestart(selected, icon, label, onClick, flags, 2)
    }
}

/**
 * Lays out a confirmation body. It has a semibold title, a dimmed plural message built from count,
 * amount and tokenName, and a row holding an outlined cancel button and a confirm button in
 * errorContainer and error. Slots 0–4 hold count, amount, tokenName, onConfirm and onDismiss. Each
 * is queried only when the caller left it empty.
 */
fun ConfirmTokenContent(
    count: Int,
    amount: String?,
    tokenName: String?,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    composer: Composer,
    flags: Int,
) {
    composer.startRestartGroup(-1262477892)
    var dirty: Int
    if ((flags and 6) == 0) {
        dirty = (if (composer.changedInt(count)) 4 else 2) or flags
    } else {
        dirty = flags
    }
    if ((flags and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(amount)) 32 else 16)
    }
    if ((flags and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(tokenName)) 256 else 128)
    }
    if ((flags and 0xc00) == 0) {
        dirty = dirty or (if (composer.changedInstance(onConfirm)) 2048 else 1024)
    }
    if ((flags and 0x6000) == 0) {
        dirty = dirty or (if (composer.changedInstance(onDismiss)) 16384 else 8192)
    }
    if (composer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
        val baseModifier = EmptyModifier
        val contentModifier = androidx.compose.foundation.layout.a_2.k(
            LayoutExtras.insetPadding(androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f)), 24f,
        )
        val policy = Columns.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
        val keyHash = composer.compoundKeyHash.hashCode()
        val localMap = composer.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(composer, contentModifier)
        val factory = UiNodeOps.factory
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = UiNodeOps.setMeasurePolicy
        RuntimeOps.set(setMeasurePolicy, composer, policy)
        val setLocalMap = UiNodeOps.setLocalMap
        RuntimeOps.set(setLocalMap, composer, localMap)
        val setKeyHash = UiNodeOps.setKeyHash
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            ComposeSupport.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = UiNodeOps.setModifier
        RuntimeOps.set(setModifier, composer, materialized)
        val title = StringResources.string(2131755228, composer)
        val typographyLocal = Typographies.local
        val titleStyle = (composer.consume(typographyLocal) as Typography).titleLarge
        val titleWeight = FontWeight.semiBold
        Texts.text(
            title, androidx.compose.foundation.layout.a_2.o(baseModifier, 0.0f, 0.0f, 0.0f, 6f, 7), 0L, 0L,
            titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572912, 0, 131004,
        )
        // count selects the plural form and is also the first format argument, followed by amount
        // and tokenName. With count 1, the form for 1 is chosen and receives 1, the amount and the
        // name.
        val message = StringResources.plural(2131623936, count, arrayOf<Any?>(count, amount, tokenName), composer)
        val messageStyle = (composer.consume(typographyLocal) as Typography).bodyMedium
        val colorsLocal = ColorSchemes.local
        val messageColor = Colors.withAlpha(0.7f, (composer.consume(colorsLocal) as ColorScheme).onSurface)
        Texts.text(
            message, androidx.compose.foundation.layout.a_2.o(baseModifier, 0.0f, 0.0f, 0.0f, 22f, 7), messageColor,
            0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, messageStyle, composer, 48, 0, 131064,
        )
        val gap = 8f
        val rowPolicy = Rows.measurePolicy(Arrangements.spaced(gap), Alignments.top, composer, 6)
        val rowKeyHash = composer.compoundKeyHash.hashCode()
        val rowLocalMap = composer.currentLocalMap()
        val rowMaterialized = ModifierMaterializer.materialize(composer, baseModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        RuntimeOps.set(setMeasurePolicy, composer, rowPolicy)
        RuntimeOps.set(setLocalMap, composer, rowLocalMap)
        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
            ComposeSupport.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        RuntimeOps.set(setModifier, composer, rowMaterialized)
        if (!(1.0f > 0.0)) {
            Preconditions.fail("invalid weight; must be greater than zero")
        }
        // Both buttons take weight 1 in the row, so they split its width equally with a gap of 8.
        // Both use an 8-radius shape and the same 48 passed to each.
        val cancelCell = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
        val buttonHeight = 48f
        // (dirty shr 12) and 0xe moves onDismiss from slot 4 to slot 0, the cancel button's first
        // argument. The confirm button below uses (dirty shr 9) and 0xe to move onConfirm from
        // slot 3.
        Buttons.outlinedButton(
            onDismiss, androidx.compose.foundation.layout.c_2.d(cancelCell, buttonHeight), false, Corners.rounded(gap),
            null, null, null, cancelButtonContent, composer, ((dirty shr 12) and 0xe) or 0x30000000, 500,
        )
        if (!(1.0f > 0.0)) {
            Preconditions.fail("invalid weight; must be greater than zero")
        }
        val confirmModifier = androidx.compose.foundation.layout.c_2.d(
            LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true), buttonHeight,
        )
        val confirmShape = Corners.rounded(gap)
        Buttons.button(
            onConfirm, confirmModifier, false, confirmShape,
            ButtonDefaults.colors(
                (composer.consume(colorsLocal) as ColorScheme).errorContainer,
                (composer.consume(colorsLocal) as ColorScheme).error, 0L, 0L, composer, 12,
            ),
            null, null, null, confirmButtonContent, composer, ((dirty shr 9) and 0xe) or 0x30000000, 484,
        )
        // The first end closes the button row node and the second closes the outer column.
        composer.endGroup(true)
        composer.endGroup(true)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = ConfirmContentRestart(count, amount, tokenName, onConfirm, onDismiss, flags)
    }
}

/**
 * Wraps the confirmation content in a bottom sheet styled like the token picker's, with its own
 * remembered sheet state. ConfirmSheetContent receives count, onConfirm, onDismiss, amount and
 * pendingTokenName in that order, which is not this function's parameter order.
 */
fun ConfirmTokenSheet(
    count: Int,
    amount: String?,
    pendingTokenName: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    composer: Composer,
    flags: Int,
) {
    composer.startRestartGroup(-1062892650)
    val dirty = flags or (if (composer.changedInt(count)) 4 else 2) or
        (if (composer.changed(amount)) 32 else 16) or
        (if (composer.changed(pendingTokenName)) 256 else 128) or
        (if (composer.changedInstance(onConfirm)) 2048 else 1024)
    val allDirty = (if (composer.changedInstance(onDismiss)) 16384 else 8192) or dirty
    if (composer.shouldExecute(allDirty and 1, (allDirty and 0x2493) != 9362)) {
        val sheetState = Sheets.rememberSheetState(composer, 6, 2)
        val corner = 28f
        // onDismiss's slot 4 is shifted down to slot 0 for the sheet, the same remap
        // TokenPickerSheet uses.
        Sheets.bottomSheet(
            onDismiss, null, sheetState, 0.0f, false, Corners.roundedTop(corner, corner),
            (composer.consume(ColorSchemes.local) as ColorScheme).surface, 0L, 0.0f, 0L, null, null, null,
            ComposableBlocks.remembered(
                -1483941256, ConfirmSheetContent(count, onConfirm, onDismiss, amount, pendingTokenName), composer,
            ),
            composer, (allDirty shr 12) and 0xe, 3072, 8090,
        )
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = ConfirmSheetRestart(count, amount, pendingTokenName, onConfirm, onDismiss, flags)
    }
}

/**
 * Shows an icon and a one-line label whose resource and colour depend on highlighted. When true it
 * uses the error colour and one string; when false, onSurface at 70 percent alpha and another
 * string. highlighted is declared last, but its change state sits in bits 4–6, and the skip mask
 * 0x11 tests bit 0 and bit 4.
 */
fun PendingTokenLabel(flags: Int, composer: Composer, highlighted: Boolean) {
    composer.startRestartGroup(267414922)
    val dirty = (if (composer.changedBoolean(highlighted)) 32 else 16) or flags
    if (composer.shouldExecute(dirty and 1, (dirty and 0x11) != 16)) {
        val color: Long
        if (highlighted) {
            composer.startReplaceGroup(-606319895)
            color = (composer.consume(ColorSchemes.local) as ColorScheme).error
            composer.endGroup(false)
        } else {
            composer.startReplaceGroup(-606266606)
            color = Colors.withAlpha(0.7f, (composer.consume(ColorSchemes.local) as ColorScheme).onSurface)
            composer.endGroup(false)
        }
        val icon = AmountIcon.vector()
        val baseModifier = EmptyModifier
        // The icon has no content description and shares the text's colour.
        Icons.icon(icon, null, androidx.compose.foundation.layout.c_2.h(baseModifier, 16f), color, composer, 432, 0)
        val groupKey: Int
        val textRes: Int
        // The group key and the resource are chosen together, so each state reads its string
        // inside its own group.
        if (highlighted) {
            groupKey = -606000626
            textRes = 2131755248
        } else {
            groupKey = -605921235
            textRes = 2131755247
        }
        val text = ComposeSupport.groupedString(composer, groupKey, textRes, composer, false)
        val style = (composer.consume(Typographies.local) as Typography).labelLarge
        Texts.text(
            text, androidx.compose.foundation.layout.a_2.m(baseModifier, 8f, 0.0f, 2), color, 0L, null, null, 0L,
            null, null, 0L, 2, false, 1, 0, style, composer, 48, 24960, 110584,
        )
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = PendingLabelRestart(highlighted, flags)
    }
}

/**
 * Renders a clickable chip for the token selection. A MissingToken gets an errorContainer fill and
 * a 1-wide error border; any other state gets surfaceContainerLowest and no border. A
 * ChosenToken's name is formatted into the label, while other states use a fixed string. The same
 * label is set on the chip through a semantics block remembered per label.
 */
fun TokenChip(state: TokenSelection, onClick: () -> Unit, modifier: Modifier, composer: Composer, flags: Int) {
    composer.startRestartGroup(311390210)
    var dirty: Int
    if ((flags and 6) == 0) {
        // The value-8 bit of flags decides which check fills state's slot: clear uses changed, set
        // uses changedInstance. Either check runs only when the caller left slot 0 empty.
        val stateChanged = if ((flags and 8) == 0) composer.changed(state) else composer.changedInstance(state)
        dirty = (if (stateChanged) 4 else 2) or flags
    } else {
        dirty = flags
    }
    if ((flags and 0x30) == 0) {
        dirty = dirty or (if (composer.changedInstance(onClick)) 32 else 16)
    }
    if ((flags and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
    }
    // The mask 0x93 covers bit 0 and slots 0–2 (state, onClick and modifier). The value 146 means
    // all three are unchanged.
    if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        val missing = state is MissingToken
        val containerColor: Long
        if (missing) {
            composer.startReplaceGroup(-503417080)
            containerColor = (composer.consume(ColorSchemes.local) as ColorScheme).errorContainer
            composer.endGroup(false)
        } else {
            composer.startReplaceGroup(-503355421)
            containerColor = (composer.consume(ColorSchemes.local) as ColorScheme).surfaceContainerLowest
            composer.endGroup(false)
        }
        val border: Stroke?
        if (missing) {
            composer.startReplaceGroup(-503264963)
            border = Borders.stroke(1f, (composer.consume(ColorSchemes.local) as ColorScheme).error)
            composer.endGroup(false)
        } else {
            composer.startReplaceGroup(-503194004)
            composer.endGroup(false)
            border = null
        }
        val label: String
        if (state is ChosenToken) {
            composer.startReplaceGroup(-1401702555)
            label = StringResources.formatted(2131755243, arrayOf<Any?>(state.name), composer)
            composer.endGroup(false)
        } else {
            label = ComposeSupport.groupedString(composer, -1401698892, 2131755245, composer, false)
        }
        val chipModifier = androidx.compose.foundation.layout.c_2.m(
            androidx.compose.foundation.layout.c_2.d(modifier, 28f), Float.NaN, 160f,
        )
        // The semantics block is rebuilt only when the label string changes. A state change that
        // produces the same label keeps the same block.
        val labelChanged = composer.changed(label)
        var semanticsValue = composer.rememberedValue()
        if (labelChanged || semanticsValue === ComposerDefaults.empty) {
            semanticsValue = SemanticsBlock(label, 13)
            composer.updateRememberedValue(semanticsValue)
        }
        // (dirty shr 3) and 0xe moves onClick from slot 1 to slot 0 for the surface.
        // TokenChipContent receives the state and the missing flag.
        Surfaces.clickableSurface(
            onClick, Semantics.apply(chipModifier, false, semanticsValue as (Any?) -> Unit), false,
            Corners.rounded(8f), containerColor, 0L, 0.0f, border, null,
            ComposableBlocks.remembered(718647383, TokenChipContent(state, missing), composer), composer,
            (dirty shr 3) and 0xe, 740,
        )
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = SharedRestart(state, onClick, modifier, flags, 12)
    }
}

/**
 * Builds the chip border with ChipDefaults.border from the chipBorder and chipSelectedBorder
 * colours, both resolved through RoleColor, with width 1 for each.
 */
fun ChipBorder(selected: Boolean, composer: Composer): Stroke {
    val width = 1f
    return ChipDefaults.border(
        selected,
        RoleColor(CatalogColorRoles.chipBorder, composer),
        RoleColor(CatalogColorRoles.chipSelectedBorder, composer),
        width,
        width,
        composer,
        48,
    )
}

/**
 * Builds chip colours from four RoleColor lookups: the unselected container and label, then the
 * selected container and label.
 */
fun CatalogChipColors(composer: Composer): ChipColors {
    return ChipDefaults.colors(
        RoleColor(CatalogColorRoles.chipContainer, composer),
        RoleColor(CatalogColorRoles.chipLabel, composer),
        RoleColor(CatalogColorRoles.chipSelectedContainer, composer),
        RoleColor(CatalogColorRoles.chipSelectedLabel, composer),
        composer,
    )
}

/**
 * Maps a ColorRole to a scheme colour by ordinal. Ordinals 0 through 5 give surface,
 * surfaceContainerHigh, onSurface, primary, onPrimary and outlineVariant, and any other ordinal
 * throws the unmatchedBranch error. Reordering ColorRole's constants changes the colour of every
 * role. Each branch reads the scheme inside its own replace group.
 */
fun RoleColor(role: ColorRole, composer: Composer): Long {
    when (role.ordinal) {
        0 -> {
            composer.startReplaceGroup(1525042750)
            val color = (composer.consume(ColorSchemes.local) as ColorScheme).surface
            composer.endGroup(false)
            return color
        }
        1 -> {
            composer.startReplaceGroup(1525045255)
            val color = (composer.consume(ColorSchemes.local) as ColorScheme).surfaceContainerHigh
            composer.endGroup(false)
            return color
        }
        2 -> {
            composer.startReplaceGroup(1525047808)
            val color = (composer.consume(ColorSchemes.local) as ColorScheme).onSurface
            composer.endGroup(false)
            return color
        }
        3 -> {
            composer.startReplaceGroup(1525050078)
            val color = (composer.consume(ColorSchemes.local) as ColorScheme).primary
            composer.endGroup(false)
            return color
        }
        4 -> {
            composer.startReplaceGroup(1525052352)
            val color = (composer.consume(ColorSchemes.local) as ColorScheme).onPrimary
            composer.endGroup(false)
            return color
        }
        5 -> {
            composer.startReplaceGroup(1525054853)
            val color = (composer.consume(ColorSchemes.local) as ColorScheme).outlineVariant
            composer.endGroup(false)
            return color
        }
        else -> throw ComposeSupport.unmatchedBranch(1525040812, composer, false)
    }
}

/**
 * Starts a scroll to the section whose id equals sectionId and returns the launched job. When no
 * section matches, it returns null without launching; this includes a null sectionId unless some
 * section's id is null.
 */
fun scrollToSection(
    scope: Scope,
    listState: ListState,
    sections: List<ProductSection>,
    sectionId: String?,
    onSectionSelected: (Boolean) -> Unit,
): Job? {
    // indexOfFirst stops at the first match, so duplicated ids resolve to the earliest section.
    val sectionIndex = sections.indexOfFirst { it.id == sectionId }
    if (sectionIndex < 0) {
        return null
    }
    // Section i maps to list item 2i + 1: section 0 to item 1, and section 2 to item 5.
    val itemIndex = sectionIndex * 2 + 1
    // The visible "rail" item's size is used as a negative scroll offset.
    val rail = listState.layoutInfo.visibleItemsInfo.firstOrNull { it.key == "rail" }
    // With no visible "rail" item the offset is 0. With a visible rail of size 56,
    // DelayedLoadingJob receives -56.
    val railSize = rail?.size ?: 0
    val job = DelayedLoadingJob(onSectionSelected, listState, itemIndex, -railSize)
    // The job's invoke is passed to Launcher.launch on the given scope, and the result of that
    // call is what this function returns.
    return Launcher.launch(scope, null, null, job::invoke, 3)
}
