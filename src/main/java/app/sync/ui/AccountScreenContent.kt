/*
 * Supplies the composable bodies for an account and sync screen through one three-argument
 * function object. invoke switches on kind, casts the captured first, second and third values to
 * the types that branch expects, and emits UI through the CompositionComposer passed as p2. Most
 * branches follow one pattern: fold the incoming change bits, ask the composer whether to run,
 * then either emit nodes and groups or call skipToGroupEnd. Callbacks are stored in the composer's
 * remembered slots and rebuilt only when their inputs report a change. Kinds 8, 10 and 11 delegate
 * to private helpers, and any kind outside 0 to 11 draws a set of option chips.
 */
package app.sync.ui

import account.ListViewModel
import account.SessionViewModel
import actions.LazyContent
import actions.ViewModelAction
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import animation.AnimatedFloat
import auth.AuthState
import auth.AuthViewModel
import authui.AuthScreens
import border.BorderLine
import brush.Gradients
import callbacks.LogoutAction
import card.CardEntry
import card.CardSummary
import card.EntryCount
import checks.Preconditions
import chips.ChipClick
import components.LazyLists
import components.ListEntries
import components.LogoutIconCache
import components.PainterLoader
import components.PrimaryDetailIcon
import components.SecondaryDetailIcon
import components.StringLoader
import components.TertiaryDetailIcon
import components.TextFormat
import details.ResultViews
import dimens.IconSize
import dimens.Spacing
import filters.StatusFilter
import filters.TypeFilter
import font.Typefaces
import font.Weight
import graphics.ColorValue
import graphics.LinearGradientBrush
import graphics.RadialGradientBrush
import graphics.Shapes
import graphics.SolidFill
import java.util.Locale
import labels.TextLabel
import lambda.ComposableBlock
import lambda.ComposableBlocks
import layout.Arrangements
import layout.Boxes
import layout.ColumnContentScope
import layout.ColumnPolicies
import layout.FlowRowContentScope
import layout.InsetPadding
import layout.LayoutFunctions
import layout.PaddingSet
import layout.RowContentScope
import layout.RowPolicies
import locals.ActionLocals
import material.ChipDefaults
import material.Chips
import material.ExpandedStateAction
import material.IconViews
import material.ProgressIndicators
import material.SlotContent
import material.Texts
import material.ThemeAccess
import material.ThemeColorLocals
import material.ThemeColors
import material.TypeScale
import material.TypeScaleLocals
import measure.ScaleModes
import node.NodeSetters
import path.PathNodeBuilder
import rows.DetailRows
import runtime.CompositionComposer
import runtime.Composers
import runtime.MutableValueState
import runtime.RuntimeFunctions
import shape.RoundedShapes
import support.ComposeSupport
import sync.NoSelection
import sync.Selection
import sync.SyncError
import sync.SyncUiState
import sync.SyncViewModel
import text.SelectionChipLabel
import text.TextAppearance
import theme.AccentColors
import ui.Alignments
import ui.BaseModifier
import ui.ModifierMaterializer
import vector.VectorDefaults
import vector.VectorImage
import vector.VectorImageBuilder
import widgets.AlphaModifiers
import widgets.Borders
import widgets.ClipModifiers
import widgets.Images
import widgets.TextUnits

// Composable content lambdas, selected by kind.
class AccountScreenContent : (Any?, Any?, Any?) -> Any {
    /**
     * Branch selector read by invoke. Values 0 through 11 each pick a specific body, and every
     * other value, negative ones included, falls through to the option-chip branch.
     */
    @JvmField
    val kind: Int

    /**
     * first, second and third hold different types for each kind and are cast only where they are
     * used. A kind paired with captures of the wrong type therefore fails with ClassCastException
     * when that branch runs, not at construction.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        // Stores the captures unchanged under their own names; invoke decides later how each one
        // is read.
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    // Same captures with the last two given in swapped order.
    constructor(first: Any?, third: Any?, second: Any?, kind: Int, swapped: Boolean) {
        // The parameters arrive in the order first, third, second, but each is assigned to its
        // same-named field. The object ends up the same as one built by the four-argument
        // constructor with the last two arguments reordered at the call site.
        this.kind = kind
        this.first = first
        this.third = third
        this.second = second
    }

    /**
     * Body for kind 8. It lays out a column around the inner padding and passes the current
     * AuthState, three bound view-model callbacks and the captured second action to
     * AuthScreens.authContent. first must be an AuthViewModel, second a no-argument action, and
     * third a MutableValueState holding an AuthState.
     */
    @Suppress("UNCHECKED_CAST")
    private fun passwordContent(p1: Any?, p2: Any?, p3: Any?): Any {
        val innerPadding = p1 as InsetPadding
        val composer = p2 as CompositionComposer
        var changed = p3 as Int
        // When bits 2 and 4 (mask 6) are both clear, the caller has not said whether the padding
        // changed, so it is compared here and the result is ORed in: 4 if it changed, 2 if it did
        // not. Example: p3 = 0 with unchanged padding gives changed = 2.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(innerPadding)) 4 else 2
        }
        // composer.shouldExecute gets the 1 bit and whether the bits under mask 0x13 differ from
        // 18. Example: changed = 16 with unchanged padding becomes 18, which allows a skip;
        // changed = 0 becomes 2, so the body must run.
        if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
            val columnModifier = androidx.compose.foundation.layout.a_2.l(
                androidx.compose.foundation.layout.a_2.j(
                    LayoutFunctions.consumeInsets(androidx.compose.foundation.layout.c_2.c, innerPadding),
                    innerPadding
                ), 24f, 16f
            )
            val horizontal = Alignments.centerHorizontally
            val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, horizontal, composer, 48)
            // Emits the layout node: create or reuse it, then apply policy, locals, key hash and modifier.
            val keyHash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap()
            val materialized = ModifierMaterializer.materialize(composer, columnModifier)
            val nodeConstructor = NodeSetters.nodeConstructor
            composer.startReusableNode()
            // inserting is true the first time this position is composed, so a new node is built
            // with the constructor. On later passes the existing node at this position is reused
            // instead.
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            RuntimeFunctions.updateNode(NodeSetters.setMeasurePolicy, composer, columnPolicy)
            RuntimeFunctions.updateNode(NodeSetters.setLocals, composer, localMap)
            val setKeyHash = NodeSetters.setKeyHash
            // The key hash is written on insertion, or when the remembered copy differs from the
            // current compound key hash. Otherwise the node keeps the hash it already has.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposeSupport.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            RuntimeFunctions.updateNode(NodeSetters.setModifier, composer, materialized)
            // The state is read on each executed pass, so authContent always receives the
            // AuthState current at that moment.
            val state = (third as MutableValueState).value as AuthState
            val viewModel = first as AuthViewModel
            // Each of the three callbacks owns a remembered slot, read in this fixed order. A
            // bound reference is rebuilt only when the AuthViewModel instance differs from the
            // last pass, or when the slot still holds Composers.empty on the first pass.
            val passwordChanged = composer.changedInstance(viewModel)
            var onPasswordChange = composer.rememberedValue()
            val empty = Composers.empty
            if (passwordChanged || onPasswordChange === empty) {
                val reference = viewModel::onPasswordChange
                composer.updateRememberedValue(reference)
                onPasswordChange = reference
            }
            val passwordCallback = onPasswordChange as (String) -> Unit
            val authoriseChanged = composer.changedInstance(viewModel)
            var onAuthorise = composer.rememberedValue()
            if (authoriseChanged || onAuthorise === empty) {
                val reference = viewModel::onAuthorise
                composer.updateRememberedValue(reference)
                onAuthorise = reference
            }
            val authoriseCallback = onAuthorise as () -> Unit
            val retryChanged = composer.changedInstance(viewModel)
            var onRetry = composer.rememberedValue()
            if (retryChanged || onRetry === empty) {
                val reference = viewModel::onRetry
                composer.updateRememberedValue(reference)
                onRetry = reference
            }
            // The captured second action is passed through as the fifth argument without being
            // remembered.
            AuthScreens.authContent(
                state, passwordCallback, authoriseCallback, onRetry as () -> Unit, second as () -> Unit,
                composer, 0
            )
            // end(true) closes the column node opened by startReusableNode above.
            composer.end(true)
        } else {
            // When skipped, the composer keeps what this group emitted on the previous pass.
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Body for kind 10, used as an item of a lazy list; p1 is the item scope and is only cast. It
     * emits a full-width entry with a localized title and a logout icon, and a click runs a
     * remembered LogoutAction.
     */
    @Suppress("UNCHECKED_CAST")
    private fun logoutItem(p1: Any?, p2: Any?, p3: Any?): Any {
        p1 as androidx.compose.foundation.lazy.a_2
        val composer = p2 as CompositionComposer
        val changed = p3 as Int
        // No argument is compared in this body, so only the 1 and 16 bits matter. Example: changed
        // = 16 gives masked 16, which allows a skip; 17 or 0 forces the body to run.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val title = StringLoader.load(2131755647, composer)
            val viewModel = first as SessionViewModel
            val invalid = composer.changedInstance(viewModel)
            var onLogout = composer.rememberedValue()
            // LogoutAction captures the SessionViewModel, the third and second state holders, and
            // code 15. Only the view-model instance is compared when deciding whether to rebuild
            // it.
            if (invalid || onLogout === Composers.empty) {
                onLogout = LogoutAction(viewModel, third as MutableValueState, second as MutableValueState, 15)
                composer.updateRememberedValue(onLogout)
            }
            val onClick = onLogout as () -> Unit
            val rowModifier = androidx.compose.foundation.layout.c_2.c(BaseModifier.instance, 1.0f)
            // The vector is built at most once while LogoutIconCache.icon is null and is then kept
            // there. Later passes, and other callers reading that field, reuse the same
            // VectorImage.
            var icon: VectorImage? = LogoutIconCache.icon
            if (icon == null) {
                // The builder is named AutoMirrored.Filled.Logout and is given 24 for both its
                // size and viewport dimensions.
                val builder = VectorImageBuilder(
                    "AutoMirrored.Filled.Logout", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96
                )
                val fillType = VectorDefaults.defaultFillType
                val fill = SolidFill(ColorValue.black)
                // The glyph is made of two closed subpaths in viewport units, both added with the
                // same solid black fill and the default fill type.
                val path = PathNodeBuilder(2)
                path.moveTo(17.0f, 7.0f)
                path.lineToRelative(-1.41f, 1.41f)
                path.lineTo(18.17f, 11.0f)
                path.horizontalLineTo(8.0f)
                path.verticalLineToRelative(2.0f)
                path.horizontalLineToRelative(10.17f)
                path.lineToRelative(-2.58f, 2.58f)
                path.lineTo(17.0f, 17.0f)
                path.lineToRelative(5.0f, -5.0f)
                path.close()
                path.moveTo(4.0f, 5.0f)
                path.horizontalLineToRelative(8.0f)
                path.verticalLineTo(3.0f)
                path.horizontalLineTo(4.0f)
                path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                path.verticalLineToRelative(14.0f)
                path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.horizontalLineToRelative(8.0f)
                path.verticalLineToRelative(-2.0f)
                path.horizontalLineTo(4.0f)
                path.verticalLineTo(5.0f)
                path.close()
                VectorImageBuilder.addPath(builder, path.nodes, fill)
                icon = builder.build()
                LogoutIconCache.icon = icon
            }
            // The cached icon goes in as the fifth argument; the remaining styling arguments are
            // left as zeros and nulls.
            ListEntries.entry(
                title, onClick, rowModifier, false, icon, null, 0.0f, 0L, 0L, 0L, 0L, 0.0f, null, null,
                composer, 384
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Body for kind 11, content of a row: an optional medium-size icon followed by a small spacer,
     * then the label text. first is a nullable VectorImage, second the label String, and third its
     * TextAppearance.
     */
    private fun outlinedLogoutButton(p1: Any?, p2: Any?, p3: Any?): Any {
        p1 as RowContentScope
        val composer = p2 as CompositionComposer
        val changed = p3 as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val arrangement = Arrangements.start
            val vertical = Alignments.centerVertically
            val root = BaseModifier.instance
            val rowPolicy = RowPolicies.rowPolicy(arrangement, vertical, composer, 54)
            val keyHash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap()
            val materialized = ModifierMaterializer.materialize(composer, root)
            val nodeConstructor = NodeSetters.nodeConstructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            RuntimeFunctions.updateNode(NodeSetters.setMeasurePolicy, composer, rowPolicy)
            RuntimeFunctions.updateNode(NodeSetters.setLocals, composer, localMap)
            val setKeyHash = NodeSetters.setKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposeSupport.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            RuntimeFunctions.updateNode(NodeSetters.setModifier, composer, materialized)
            // The null and non-null icon cases open groups with different keys. Toggling the icon
            // therefore replaces the icon and spacer content instead of reusing the other case's
            // slots.
            val icon = first as VectorImage?
            if (icon == null) {
                composer.startReplaceGroup(-1984464605)
            } else {
                composer.startReplaceGroup(-1984464604)
                IconViews.icon(
                    icon, null, androidx.compose.foundation.layout.c_2.h(root, IconSize.Medium.size), 0L,
                    composer, 432, 8
                )
                // The spacer only exists together with the icon, so a label without an icon starts
                // at the row's leading edge.
                LayoutFunctions.spacer(composer, androidx.compose.foundation.layout.c_2.l(root, Spacing.small))
            }
            composer.end(false)
            val style = third as TextAppearance
            Texts.styledText(second as String, null, 0L, 0L, 0L, 0L, 0, false, 0, 0, style, composer, 0, 0, 65534)
            // This empty group emits nothing; it only keeps a fixed group after the text.
            composer.startReplaceGroup(-1984053917)
            composer.end(false)
            // end(true) closes the row node opened by startReusableNode.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val empty = Composers.empty
        val root = BaseModifier.instance
        return when (kind) {
            0 -> {
                // Kind 0 is a filter chip for a Selection plus its drop-down menu. first is the
                // current Selection, second the selection callback, and third the
                // MutableValueState holding the menu's expanded flag.
                val scope = p1 as androidx.compose.material3.a_2
                val composer = p2 as CompositionComposer
                var changed = p3 as Int
                // Bit 8 chooses how the scope is compared: when clear, composer.changed is used;
                // when set, changedInstance. Either result ORs in 4 or 2. Example: changed = 8
                // with the same instance gives 10.
                if ((changed and 6) == 0) {
                    changed = changed or if (
                        if ((changed and 8) == 0) composer.changed(scope) else composer.changedInstance(scope)
                    ) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val none = NoSelection.instance
                    val selection = first as Selection
                    // selected and isNone are opposites. The chip shows as selected exactly when
                    // the selection is not NoSelection.instance.
                    val selected = selection != none
                    val isNone = selection == none
                    val expanded = third as MutableValueState
                    val onSelect = second as Function1<*, *>
                    val trailingIcon: ComposableBlock?
                    if (!isNone) {
                        composer.startReplaceGroup(1709736009)
                        val block = ComposableBlocks.rememberBlock(
                            1869917364, SelectionClearIcon(onSelect, expanded, 0), composer
                        )
                        composer.end(false)
                        trailingIcon = block
                    } else {
                        composer.startReplaceGroup(1710457068)
                        composer.end(false)
                        trailingIcon = null
                    }
                    val anchor = scope.b()
                    // The open-menu action is remembered without comparing any input. It is
                    // created on the first pass and the same object is reused afterwards.
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = ExpandedStateAction(expanded, 5)
                        composer.updateRememberedValue(onClick)
                    }
                    // The label block is remembered under its own key and wraps SelectionChipLabel
                    // with code 3 and the current selection.
                    val label = ComposableBlocks.rememberBlock(880979582, SelectionChipLabel(3, selection), composer)
                    val leadingIcon = SyncComposables.selectionLeadingIcon
                    Chips.filterChip(
                        selected, onClick as () -> Unit, label, anchor, false, leadingIcon, trailingIcon, null, null,
                        null, null, composer, 197040, 3984
                    )
                    // The expanded flag is read again on each executed pass, so the menu's open
                    // state follows the state holder.
                    val isExpanded = expanded.value as Boolean
                    var onDismiss = composer.rememberedValue()
                    if (onDismiss === empty) {
                        onDismiss = ExpandedStateAction(expanded, 6)
                        composer.updateRememberedValue(onDismiss)
                    }
                    // The last argument moves the scope's change bits from positions 1 to 3 into 4
                    // to 6 and ORs in 6. For changed = 4 that gives 6 or 32 = 38. The menu content
                    // is OptionsMenuContent with code 1.
                    scope.a(
                        isExpanded, onDismiss as () -> Unit, androidx.compose.foundation.layout.c_2.l(root, 180f),
                        null, false, null, 0L, 0.0f, 0.0f,
                        ComposableBlocks.rememberBlock(2077942355, OptionsMenuContent(onSelect, expanded, 1), composer),
                        composer, 432, 6 or ((changed shl 3) and 0x70)
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                // Kind 1 repeats kind 0 for a nullable StatusFilter: selected means non-null. The
                // clear, open, dismiss and menu blocks use codes 2, 3, 4 and 0.
                val scope = p1 as androidx.compose.material3.a_2
                val composer = p2 as CompositionComposer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (
                        if ((changed and 8) == 0) composer.changed(scope) else composer.changedInstance(scope)
                    ) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val status = first as StatusFilter?
                    val selected = status != null
                    val expanded = third as MutableValueState
                    val onSelect = second as Function1<*, *>
                    val trailingIcon: ComposableBlock?
                    if (status != null) {
                        composer.startReplaceGroup(-1178037083)
                        val block = ComposableBlocks.rememberBlock(
                            -1458910428, SelectionClearIcon(onSelect, expanded, 2), composer
                        )
                        composer.end(false)
                        trailingIcon = block
                    } else {
                        composer.startReplaceGroup(-1177327556)
                        composer.end(false)
                        trailingIcon = null
                    }
                    val anchor = scope.b()
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = ExpandedStateAction(expanded, 3)
                        composer.updateRememberedValue(onClick)
                    }
                    // StatusChipLabel receives the status itself, so a null status leaves the
                    // label to decide what to show.
                    val label = ComposableBlocks.rememberBlock(-503318290, StatusChipLabel(status, 0), composer)
                    val leadingIcon = SyncComposables.statusLeadingIcon
                    Chips.filterChip(
                        selected, onClick as () -> Unit, label, anchor, false, leadingIcon, trailingIcon, null, null,
                        null, null, composer, 197040, 3984
                    )
                    val isExpanded = expanded.value as Boolean
                    var onDismiss = composer.rememberedValue()
                    if (onDismiss === empty) {
                        onDismiss = ExpandedStateAction(expanded, 4)
                        composer.updateRememberedValue(onDismiss)
                    }
                    // The only layout figure that differs from kind 0 is 160 instead of 180.
                    scope.a(
                        isExpanded, onDismiss as () -> Unit, androidx.compose.foundation.layout.c_2.l(root, 160f),
                        null, false, null, 0L, 0.0f, 0.0f,
                        ComposableBlocks.rememberBlock(1843913411, OptionsMenuContent(onSelect, expanded, 0), composer),
                        composer, 432, 6 or ((changed shl 3) and 0x70)
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                // Kind 2 repeats kind 1 for a nullable TypeFilter. The clear, open, dismiss and
                // menu blocks use codes 1, 7, 8 and 2.
                val scope = p1 as androidx.compose.material3.a_2
                val composer = p2 as CompositionComposer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (
                        if ((changed and 8) == 0) composer.changed(scope) else composer.changedInstance(scope)
                    ) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val type = first as TypeFilter?
                    val selected = type != null
                    val expanded = third as MutableValueState
                    val onSelect = second as Function1<*, *>
                    val trailingIcon: ComposableBlock?
                    if (type != null) {
                        composer.startReplaceGroup(-1620771333)
                        val block = ComposableBlocks.rememberBlock(
                            -1655414484, SelectionClearIcon(onSelect, expanded, 1), composer
                        )
                        composer.end(false)
                        trailingIcon = block
                    } else {
                        composer.startReplaceGroup(-1620059884)
                        composer.end(false)
                        trailingIcon = null
                    }
                    val anchor = scope.b()
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = ExpandedStateAction(expanded, 7)
                        composer.updateRememberedValue(onClick)
                    }
                    val label = ComposableBlocks.rememberBlock(-2084019338, TypeChipLabel(type, 0), composer)
                    val leadingIcon = SyncComposables.typeLeadingIcon
                    Chips.filterChip(
                        selected, onClick as () -> Unit, label, anchor, false, leadingIcon, trailingIcon, null, null,
                        null, null, composer, 197040, 3984
                    )
                    val isExpanded = expanded.value as Boolean
                    var onDismiss = composer.rememberedValue()
                    if (onDismiss === empty) {
                        onDismiss = ExpandedStateAction(expanded, 8)
                        composer.updateRememberedValue(onDismiss)
                    }
                    scope.a(
                        isExpanded, onDismiss as () -> Unit, androidx.compose.foundation.layout.c_2.l(root, 160f),
                        null, false, null, 0L, 0.0f, 0.0f,
                        ComposableBlocks.rememberBlock(-897735797, OptionsMenuContent(onSelect, expanded, 2), composer),
                        composer, 432, 6 or ((changed shl 3) and 0x70)
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                // Kind 3 is row content with two optional slots: first is the leading slot and
                // second the trailing slot. Each slot that is present is composed with actionLocal
                // bound to the third capture, so code inside it that reads that local gets
                // onAction.
                p1 as RowContentScope
                val composer = p2 as CompositionComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val actionLocal = ActionLocals.localAction
                    val leadingSlot = first as ComposableBlock?
                    val onAction = third as () -> Unit
                    // A missing slot still opens and closes an empty group with its own key. This
                    // keeps the group structure consistent whether or not the slot is present.
                    if (leadingSlot == null) {
                        composer.startReplaceGroup(-695918152)
                    } else {
                        composer.startReplaceGroup(-695918151)
                        RuntimeFunctions.provideLocal(
                            actionLocal.provides(onAction),
                            ComposableBlocks.rememberBlock(-185257704, SlotContent(leadingSlot, 2, 0), composer),
                            composer, 56
                        )
                    }
                    composer.end(false)
                    val trailingSlot = second as ComposableBlock?
                    if (trailingSlot == null) {
                        composer.startReplaceGroup(-695429437)
                    } else {
                        composer.startReplaceGroup(-695429436)
                        RuntimeFunctions.provideLocal(
                            actionLocal.provides(onAction),
                            ComposableBlocks.rememberBlock(-1835238257, SlotContent(trailingSlot, 3, 0), composer),
                            composer, 56
                        )
                    }
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                // Kind 4 is the sync result area. third is a MutableValueState of SyncUiState,
                // first the SyncViewModel, and second an item id String. The checks run in the
                // order loading, error, result, so loading hides any error or result already
                // present.
                val innerPadding = p1 as InsetPadding
                val composer = p2 as CompositionComposer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(innerPadding)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val uiState = third as MutableValueState
                    if ((uiState.value as SyncUiState).loading) {
                        composer.startReplaceGroup(269358532)
                        // While loading, a centered box holding a circular progress indicator is
                        // emitted.
                        val boxModifier = androidx.compose.foundation.layout.a_2.j(
                            androidx.compose.foundation.layout.c_2.c, innerPadding
                        )
                        val boxPolicy = Boxes.boxPolicy(Alignments.center, false)
                        val keyHash = composer.compoundKeyHash.hashCode()
                        val localMap = composer.currentCompositionLocalMap()
                        val materialized = ModifierMaterializer.materialize(composer, boxModifier)
                        val nodeConstructor = NodeSetters.nodeConstructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.useNode()
                        }
                        RuntimeFunctions.updateNode(NodeSetters.setMeasurePolicy, composer, boxPolicy)
                        RuntimeFunctions.updateNode(NodeSetters.setLocals, composer, localMap)
                        val setKeyHash = NodeSetters.setKeyHash
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            ComposeSupport.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                        }
                        RuntimeFunctions.updateNode(NodeSetters.setModifier, composer, materialized)
                        ProgressIndicators.circular(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63)
                        composer.end(true)
                        // The first end closes the box node and the second closes the loading
                        // branch's replace group.
                        composer.end(false)
                    } else if ((uiState.value as SyncUiState).error != null) {
                        composer.startReplaceGroup(269714598)
                        val error = (uiState.value as SyncUiState).error!!
                        // Only SyncError.loadFailed has a message here. Any other error throws the
                        // exception built by ComposeSupport.unexpectedBranch, which aborts this
                        // composition pass.
                        if (error != SyncError.loadFailed) {
                            throw ComposeSupport.unexpectedBranch(1255636034, composer, false)
                        }
                        val message = ComposeSupport.groupStringResource(composer, 1255639240, 2131755770, composer, false)
                        val viewModel = first as SyncViewModel
                        val viewModelChanged = composer.changedInstance(viewModel)
                        val itemId = second as String
                        // The retry action is rebuilt when the view-model instance or the item id
                        // changes. Using non-short-circuit or means both checks run on every pass.
                        // ViewModelAction carries code 13 and that id.
                        val invalid = viewModelChanged or composer.changed(itemId)
                        var onRetry = composer.rememberedValue()
                        if (invalid || onRetry === empty) {
                            onRetry = ViewModelAction(viewModel, 13, itemId)
                            composer.updateRememberedValue(onRetry)
                        }
                        SyncComposables.retryMessage(
                            message, onRetry as () -> Unit,
                            androidx.compose.foundation.layout.a_2.j(root, innerPadding), composer, 0, 0
                        )
                        composer.end(false)
                    } else {
                        // When there is neither loading, error nor result, an empty group is
                        // opened so the end call below still has a group to close.
                        if ((uiState.value as SyncUiState).result != null) {
                            composer.startReplaceGroup(270520071)
                            val result = (uiState.value as SyncUiState).result!!
                            ResultViews.result(
                                result, (uiState.value as SyncUiState).details,
                                androidx.compose.foundation.layout.a_2.j(root, innerPadding), composer, 0
                            )
                        } else {
                            composer.startReplaceGroup(260031221)
                        }
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                // Kind 5 is a card header drawn over layered gradients. first and second are
                // AnimatedFloat values that drive the moving gradients and the glow; third is the
                // CardSummary supplying the number and an optional kind.
                p1 as ColumnContentScope
                val composer = p2 as CompositionComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                    val secondary = ThemeAccess.colors(composer).secondary
                    val surfaceVariant = ThemeAccess.colors(composer).surfaceVariant
                    val surfaceHighest = ThemeAccess.colors(composer).surfaceContainerHighest
                    val primary = ThemeAccess.colors(composer).primary
                    // The base gradient runs through secondary, surfaceVariant,
                    // surfaceContainerHighest and primary, in that order.
                    val backgroundColors = listOf(
                        ColorValue(secondary), ColorValue(surfaceVariant), ColorValue(surfaceHighest),
                        ColorValue(primary)
                    )
                    val shimmer = first as AnimatedFloat
                    // Offsets are packed with x in the high and y in the low 32 bits.
                    val startY = (shimmer.current.value as Number).toFloat() * 0.5f
                    // Worked example: with a shimmer value of 200, startY is 100, so start encodes
                    // (0, 100). endY is 800, so end encodes (1000, 800). The start point moves at
                    // half the rate of the end point.
                    val start = (0.0f.toRawBits().toLong() shl 32) or (startY.toRawBits().toLong() and 0xffffffffL)
                    val endY = (shimmer.current.value as Number).toFloat() + 600.0f
                    val end = (1000.0f.toRawBits().toLong() shl 32) or (endY.toRawBits().toLong() and 0xffffffffL)
                    val backgroundModifier = androidx.compose.foundation.a_2.a(
                        fillMaxSize, LinearGradientBrush(backgroundColors, start, end)
                    )
                    val boxPolicy = Boxes.boxPolicy(Alignments.topStart, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, backgroundModifier)
                    val nodeConstructor = NodeSetters.nodeConstructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    RuntimeFunctions.updateNode(setMeasurePolicy, composer, boxPolicy)
                    val setLocals = NodeSetters.setLocals
                    RuntimeFunctions.updateNode(setLocals, composer, localMap)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeSupport.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    RuntimeFunctions.updateNode(setModifier, composer, materialized)
                    // The second layer adds faint primary, tertiary and onSurface tints that fade
                    // to transparent, drawn in a full-size box over the base.
                    val overlayPrimary = ColorValue.withAlpha(0.05f, ThemeAccess.colors(composer).primary)
                    val overlayTertiary = ColorValue.withAlpha(0.03f, ThemeAccess.colors(composer).tertiary)
                    val overlayOnSurface = ColorValue.withAlpha(0.05f, ThemeAccess.colors(composer).onSurface)
                    val transparent = ColorValue.transparent
                    val overlayColors = listOf(
                        ColorValue(overlayPrimary), ColorValue(overlayTertiary), ColorValue(overlayOnSurface),
                        ColorValue(transparent)
                    )
                    val offsetState = shimmer.current
                    val offsetBits = (offsetState.value as Number).toFloat().toRawBits()
                    // Here the animation shifts x instead of y. A value of 200 gives start (200,
                    // 0) and end (700, 500): a fixed 500 by 500 diagonal that slides sideways.
                    val overlayStart = (offsetBits.toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
                    val overlayEnd = (((offsetState.value as Number).toFloat() + 500.0f).toRawBits().toLong() shl 32) or
                        (500.0f.toRawBits().toLong() and 0xffffffffL)
                    Boxes.box(
                        androidx.compose.foundation.a_2.a(
                            fillMaxSize, LinearGradientBrush(overlayColors, overlayStart, overlayEnd)
                        ), composer, 0
                    )
                    // The third layer is a vertical gradient from 8 percent onSurface, through
                    // transparent, to 4 percent onSurface.
                    val topTint = ColorValue.withAlpha(0.08f, ThemeAccess.colors(composer).onSurface)
                    val topColor = ColorValue(topTint)
                    val clearColor = ColorValue(transparent)
                    val bottomTint = ColorValue.withAlpha(0.04f, ThemeAccess.colors(composer).onSurface)
                    Boxes.box(
                        androidx.compose.foundation.a_2.a(
                            fillMaxSize, Gradients.vertical(listOf(topColor, clearColor, ColorValue(bottomTint)))
                        ), composer, 0
                    )
                    val glow = ColorValue.withAlpha(0.12f, ThemeAccess.colors(composer).primary)
                    val glowColors = listOf(ColorValue(glow), ColorValue(transparent))
                    // The glow center's x is the second animation's value times 1000, with y fixed
                    // at 300. Example: a value of 0.5 puts the center at (500, 300), with radius
                    // 800.
                    val glowCenter = (
                        (((second as AnimatedFloat).current.value as Number).toFloat() * 1000.0f)
                            .toRawBits().toLong() shl 32
                        ) or (300.0f.toRawBits().toLong() and 0xffffffffL)
                    Boxes.box(
                        androidx.compose.foundation.a_2.a(fillMaxSize, RadialGradientBrush(glowColors, glowCenter, 800.0f)),
                        composer, 0
                    )
                    // The content column and the row inside it reuse the node constructor and
                    // setters fetched for the outer box.
                    val columnModifier = androidx.compose.foundation.layout.a_2.k(fillMaxSize, 24f)
                    val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash.hashCode()
                    val columnLocalMap = composer.currentCompositionLocalMap()
                    val columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    RuntimeFunctions.updateNode(setMeasurePolicy, composer, columnPolicy)
                    RuntimeFunctions.updateNode(setLocals, composer, columnLocalMap)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        ComposeSupport.applyKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    RuntimeFunctions.updateNode(setModifier, composer, columnMaterialized)
                    val rowModifier = androidx.compose.foundation.layout.c_2.c(root, 1.0f)
                    val rowPolicy = RowPolicies.rowPolicy(Arrangements.start, Alignments.top, composer, 6)
                    val rowKeyHash = composer.compoundKeyHash.hashCode()
                    val rowLocalMap = composer.currentCompositionLocalMap()
                    val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    RuntimeFunctions.updateNode(setMeasurePolicy, composer, rowPolicy)
                    RuntimeFunctions.updateNode(setLocals, composer, rowLocalMap)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        ComposeSupport.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    RuntimeFunctions.updateNode(setModifier, composer, rowMaterialized)
                    // The logo is drawn at 95 percent opacity with the crop scale mode.
                    val logo = PainterLoader.load(2131230848, composer)
                    val logoDescription = StringLoader.load(2131755066, composer)
                    val logoModifier = AlphaModifiers.alpha(androidx.compose.foundation.layout.c_2.h(root, 112f), 0.95f)
                    val crop = ScaleModes.crop
                    Images.image(logo, logoDescription, logoModifier, null, crop, 0.0f, composer, 24960, 104)
                    // end(true) closes only the row; the number and the kind label below are
                    // placed in the column.
                    composer.end(true)
                    val summary = third as CardSummary
                    // The headline number is formatted by TextFormat and styled from titleLarge
                    // with the display typeface.
                    val number = TextFormat.format(summary.number)
                    val titleStyle = ThemeAccess.typography(composer).titleLarge
                    val family = Typefaces.display
                    val numberStyle = TextAppearance.copy(
                        titleStyle, 0L, 0L, null, family, TextUnits.sp(2), 0L, null, 16777055
                    )
                    Texts.text(
                        number, null, ThemeAccess.colors(composer).onSurface, 0L, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, numberStyle, composer, 0, 0, 131066
                    )
                    LayoutFunctions.spacer(composer, androidx.compose.foundation.layout.c_2.d(root, 8f))
                    val cardKind = summary.kind
                    // The kind label appears only when summary.kind is non-null. It is uppercased
                    // with Locale.ROOT so the result does not depend on the device locale, and it
                    // is drawn at 70 percent onSurface.
                    if (cardKind == null) {
                        composer.startReplaceGroup(-409697875)
                    } else {
                        composer.startReplaceGroup(-409697874)
                        val locale = Locale.ROOT
                        val label = cardKind.label.uppercase(locale)
                        val labelStyle = TextAppearance.copy(
                            ThemeAccess.typography(composer).titleMedium, 0L, 0L, null, family, TextUnits.sp(1), 0L,
                            null, 16777055
                        )
                        Texts.text(
                            label, null, ColorValue.withAlpha(0.7f, ThemeAccess.colors(composer).onSurface), 0L,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 0, 131066
                        )
                    }
                    // Closing order: the kind group first, then the column node, then the outer
                    // box node.
                    composer.end(false)
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                // Kind 6 is a full-width row on the accent container color. It holds a clipped
                // 52-size badge with the entry title, the subtitle taking the remaining width, and
                // the entry count. first is AccentColors, second the CardEntry, and third the
                // EntryCount.
                p1 as ColumnContentScope
                val composer = p2 as CompositionComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val rowModifier = androidx.compose.foundation.layout.c_2.c(root, 1.0f)
                    val accent = first as AccentColors
                    val rectangle = Shapes.rectangle
                    val container = accent.container
                    val background = androidx.compose.foundation.a_2.b(rowModifier, container, rectangle)
                    // The value 16 is reused for the row's spacedBy gap and for the badge's
                    // rounded corners.
                    val spacing = 16f
                    val padded = androidx.compose.foundation.layout.a_2.l(background, 22f, spacing)
                    val rowPolicy = RowPolicies.rowPolicy(
                        Arrangements.spacedBy(spacing), Alignments.centerVertically, composer, 54
                    )
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, padded)
                    val nodeConstructor = NodeSetters.nodeConstructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    RuntimeFunctions.updateNode(setMeasurePolicy, composer, rowPolicy)
                    val setLocals = NodeSetters.setLocals
                    RuntimeFunctions.updateNode(setLocals, composer, localMap)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeSupport.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    RuntimeFunctions.updateNode(setModifier, composer, materialized)
                    // The badge is sized and clipped to a rounded shape before its background is
                    // applied, so the accent container color fills only the rounded area.
                    val badgeModifier = androidx.compose.foundation.a_2.b(
                        ClipModifiers.clip(
                            androidx.compose.foundation.layout.c_2.h(root, 52f), RoundedShapes.rounded(spacing)
                        ), container, rectangle
                    )
                    val boxPolicy = Boxes.boxPolicy(Alignments.center, false)
                    val badgeKeyHash = composer.compoundKeyHash.hashCode()
                    val badgeLocalMap = composer.currentCompositionLocalMap()
                    val badgeMaterialized = ModifierMaterializer.materialize(composer, badgeModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    RuntimeFunctions.updateNode(setMeasurePolicy, composer, boxPolicy)
                    RuntimeFunctions.updateNode(setLocals, composer, badgeLocalMap)
                    if (composer.inserting || composer.rememberedValue() != badgeKeyHash) {
                        ComposeSupport.applyKeyHash(badgeKeyHash, composer, badgeKeyHash, setKeyHash)
                    }
                    RuntimeFunctions.updateNode(setModifier, composer, badgeMaterialized)
                    val entry = second as CardEntry
                    val typeScaleLocal = TypeScaleLocals.localTypeScale
                    // Typography and colors are read from composition locals at this point, so
                    // they follow whichever theme values are provided around this row.
                    val badgeStyle = (composer.consume(typeScaleLocal) as TypeScale).labelMedium
                    val weight = Weight.semiBold
                    Texts.text(
                        entry.title, null, accent.content, 0L, weight, null, 0L, null, null, 0L, 0, false, 0, 0,
                        badgeStyle, composer, 1572864, 0, 131002
                    )
                    composer.end(true)
                    val nameStyle = (composer.consume(typeScaleLocal) as TypeScale).headlineSmall
                    val colorsLocal = ThemeColorLocals.localThemeColors
                    val nameColor = (composer.consume(colorsLocal) as ThemeColors).onSurface
                    if (!(1.0f > 0.0)) {
                        Preconditions.fail("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill set to true gives the subtitle all the width left over
                    // after the badge and the count.
                    val element = LayoutWeightElement(1.0f, true)
                    Texts.text(
                        entry.subtitle, element, nameColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        nameStyle, composer, 0, 0, 131064
                    )
                    val count = third as EntryCount
                    val countText = count.count.toString()
                    val countStyle = (composer.consume(typeScaleLocal) as TypeScale).headlineMedium
                    val countColor: Long
                    // A count of zero or less is dimmed. For example, count 0 uses onSurface at
                    // 0.5 alpha, while count 3 uses full onSurface.
                    if (count.count > 0) {
                        composer.startReplaceGroup(-385808770)
                        countColor = (composer.consume(colorsLocal) as ThemeColors).onSurface
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-385805721)
                        countColor = ColorValue.withAlpha(0.5f, (composer.consume(colorsLocal) as ThemeColors).onSurface)
                        composer.end(false)
                    }
                    Texts.text(
                        countText, null, countColor, 0L, weight, null, 0L, null, null, 0L, 0, false, 0, 0,
                        countStyle, composer, 1572864, 0, 131002
                    )
                    // Closes the row node; the badge box was already closed at its own end(true).
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                p1 as ColumnContentScope
                // Kind 7 is a column of three detail rows, each with its own icon and localized
                // label. The values come from first, second and third in that order, and only the
                // first value goes through TextFormat.format.
                val composer = p2 as CompositionComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val spacing = 16f
                    val columnModifier = androidx.compose.ui.platform.a_2.a(
                        androidx.compose.foundation.layout.a_2.l(root, spacing, 24f), "details_column"
                    )
                    val columnPolicy = ColumnPolicies.columnPolicy(
                        Arrangements.spacedBy(spacing), Alignments.start, composer, 6
                    )
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, columnModifier)
                    val nodeConstructor = NodeSetters.nodeConstructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    RuntimeFunctions.updateNode(NodeSetters.setMeasurePolicy, composer, columnPolicy)
                    RuntimeFunctions.updateNode(NodeSetters.setLocals, composer, localMap)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeSupport.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    RuntimeFunctions.updateNode(NodeSetters.setModifier, composer, materialized)
                    // All three captures must be Strings, or the matching cast fails.
                    DetailRows.row(
                        PrimaryDetailIcon.icon(), StringLoader.load(2131755545, composer),
                        TextFormat.format(first as String), composer, 0
                    )
                    DetailRows.row(
                        SecondaryDetailIcon.icon(), StringLoader.load(2131755543, composer), second as String,
                        composer, 0
                    )
                    DetailRows.row(
                        TertiaryDetailIcon.icon(), StringLoader.load(2131755544, composer), third as String,
                        composer, 0
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Kinds 8, 10 and 11 delegate to the private helpers above with the same three
            // arguments.
            8 -> passwordContent(p1, p2, p3)
            9 -> {
                // Kind 9 is a lazy column filling the padded area, with 16 of content padding on
                // every side and 16 between items. first is a ListViewModel; second and third are
                // actions.
                val innerPadding = p1 as InsetPadding
                val composer = p2 as CompositionComposer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(innerPadding)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val listModifier = androidx.compose.foundation.layout.a_2.j(
                        LayoutFunctions.consumeInsets(androidx.compose.foundation.layout.c_2.c, innerPadding),
                        innerPadding
                    )
                    val spacing = 16f
                    val contentPadding = PaddingSet(spacing, spacing, spacing, spacing)
                    val arrangement = Arrangements.spacedBy(spacing)
                    val viewModel = first as ListViewModel
                    val viewModelChanged = composer.changedInstance(viewModel)
                    val primaryAction = second as () -> Unit
                    // The remembered LazyContent is rebuilt when the view-model instance or either
                    // action differs from the last pass. Using non-short-circuit or means every
                    // changed call runs and records its value on every pass. LazyContent carries
                    // code 17.
                    val primaryChanged = viewModelChanged or composer.changed(primaryAction)
                    val secondaryAction = third as () -> Unit
                    val invalid = primaryChanged or composer.changed(secondaryAction)
                    var content = composer.rememberedValue()
                    if (invalid || content === empty) {
                        content = LazyContent(viewModel, primaryAction, secondaryAction, 17)
                        composer.updateRememberedValue(content)
                    }
                    LazyLists.lazyColumn(
                        listModifier, null, contentPadding, arrangement, null, null, false, null,
                        content as Function1<*, *>, composer, 24960, 490
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> logoutItem(p1, p2, p3)
            11 -> outlinedLogoutButton(p1, p2, p3)
            else -> {
                // Any other kind shows one filter chip per option in first, a List<String>. third
                // is the currently selected option, which may be null, and second is the callback
                // that receives the chosen option.
                p1 as FlowRowContentScope
                val composer = p2 as CompositionComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    for (option in first as List<String>) {
                        // Selection is by string equality, so duplicate options in the list would
                        // all show as selected, and a null third selects none.
                        val isSelected = option == third as String?
                        val onSelect = second as (String) -> Unit
                        // Each chip's click action is remembered in call order within the loop and
                        // rebuilt when the callback or the option changes. ChipClick carries the
                        // callback, code 10 and the option.
                        val invalid = composer.changed(onSelect) or composer.changed(option)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === empty) {
                            onClick = ChipClick(onSelect, 10, option)
                            composer.updateRememberedValue(onClick)
                        }
                        val label = ComposableBlocks.rememberBlock(1568230257, TextLabel(option, 10), composer)
                        val shape = RoundedShapes.rounded(8f)
                        // Unselected chips use surfaceContainerHighest with onSurface content;
                        // selected chips use primary with onPrimary content.
                        val chipHeight = ChipDefaults.height
                        val colorsLocal = ThemeColorLocals.localThemeColors
                        val container = (composer.consume(colorsLocal) as ThemeColors).surfaceContainerHighest
                        val content = (composer.consume(colorsLocal) as ThemeColors).onSurface
                        val selectedContainer = (composer.consume(colorsLocal) as ThemeColors).primary
                        val selectedContent = (composer.consume(colorsLocal) as ThemeColors).onPrimary
                        val chipColors = ChipDefaults.filterChipColors(
                            container, content, selectedContainer, selectedContent, composer
                        )
                        val border: BorderLine?
                        if (isSelected) {
                            composer.startReplaceGroup(1544657831)
                            val line = Borders.border(2f, (composer.consume(colorsLocal) as ThemeColors).primary)
                            composer.end(false)
                            border = line
                        } else {
                            composer.startReplaceGroup(1544761805)
                            composer.end(false)
                            border = null
                        }
                        Chips.filterChip(
                            isSelected, onClick as () -> Unit, label, null, false, null, null, shape, chipColors,
                            null, border, composer, 384, 2680
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
