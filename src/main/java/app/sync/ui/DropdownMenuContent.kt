/*
 * Fills a dropdown menu inside a card scope, choosing one of three layouts from kind: a leading
 * item, a divider and one item per TransactionType entry; five fixed items with a plain divider
 * after the first; or a leading item, a divider and one item per SyncStatus entry. Each item's
 * click callback wraps onSelect and state. The callback is cached in the composer and rebuilt only
 * when the slot is empty or onSelect has changed. rememberedValue takes no key, so the composer
 * calls must run in the same order on every pass.
 */
package app.sync.ui

import app.nfc.ui.ColorPaletteLocal
import app.nfc.ui.Controls
import app.nfc.ui.DividerSizes
import app.nfc.ui.MenuItems
import app.recomposer.Composer
import app.recomposer.ComposerConstants
import app.recomposer.MutableState
import app.recomposer.lambda.ComposableLambdas
import app.sync.actions.OptionSelection
import transactions.SyncStatus
import transactions.TransactionType
import app.ui.host.EmptyModifier
import app.ui.layout.CardScope
import app.ui.tokens.ColorTokens

/**
 * Serves as a card body lambda, invoked with the scope, composer and change flags; onSelect and
 * state are only handed on to the MenuSelection and OptionSelection callbacks built below.
 */
class DropdownMenuContent(
    val onSelect: (Any?) -> Unit,
    val state: MutableState,
    val kind: Int,
) : (CardScope, Composer, Int) -> Unit {

    override fun invoke(
        scope: CardScope,
        composer: Composer,
        flags: Int,
    ) {
        val kind = this.kind
        // Only 0 and 1 have their own branches; any other kind, such as 2 or -1, falls through to
        // the sync-status menu.
        when (kind) {
            0 -> {
                // Masking with 0x11 keeps two bits, and the second argument is false only when the
                // result is exactly 16: flags 0x10 gives false, while 0x11 (17) and 0x00 (0) give
                // true; when shouldExecute returns false the whole group is skipped.
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val allItem = allTransactionTypesItem
                    val onSelect = onSelect
                    val changed = composer.changed(onSelect)
                    // With no key, this read returns whatever was stored at this position in the
                    // call sequence; ComposerConstants.EMPTY there means nothing has been stored
                    // yet.
                    var onClick = composer.rememberedValue()
                    val empty = ComposerConstants.EMPTY
                    val state = state
                    // A change to state alone does not rebuild the callback, so the cached one
                    // keeps the state it was built with.
                    if (changed || onClick === empty) {
                        onClick = MenuSelection(onSelect, state, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    // The cast requires this slot to hold the callback stored above; any other
                    // value would throw ClassCastException.
                    @Suppress("UNCHECKED_CAST")
                    MenuItems.item(allItem, onClick as () -> Unit, null, false, null, null, composer, 6)
                    Controls.divider(EmptyModifier.INSTANCE, DividerSizes.thickness, ColorPaletteLocal.tokenColor(ColorTokens.dividerToken, composer), composer, 6, 0)
                    // One item per entry in declaration order, so the number of slot reads in this
                    // branch grows with the number of TransactionType entries.
                    for (type in TransactionType.entries) {
                        val itemText = ComposableLambdas.remember(1843482674, ContentSlot(type, 1), composer)
                        // Using or instead of || runs both changed calls on every pass, so the
                        // composer sees the same call sequence whichever one reports a change.
                        val itemChanged = composer.changed(onSelect) or composer.changed(type.ordinal)
                        var onItemClick = composer.rememberedValue()
                        if (itemChanged || onItemClick === empty) {
                            onItemClick = OptionSelection(onSelect, type, state, 3)
                            composer.updateRememberedValue(onItemClick)
                        }
                        @Suppress("UNCHECKED_CAST")
                        MenuItems.item(itemText, onItemClick as () -> Unit, null, false, null, null, composer, 6)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Five fixed items, each with its own MenuSelection built from onSelect, state and a
            // distinct number from 2 to 6.
            1 -> {
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val firstItem = firstOptionItem
                    val onSelect = onSelect
                    val changed = composer.changed(onSelect)
                    var onClick = composer.rememberedValue()
                    val empty = ComposerConstants.EMPTY
                    val state = state
                    if (changed || onClick === empty) {
                        onClick = MenuSelection(onSelect, state, 2)
                        composer.updateRememberedValue(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    MenuItems.item(firstItem, onClick as () -> Unit, null, false, null, null, composer, 6)
                    Controls.plainDivider(null, 0.0f, 0L, composer, 0)
                    val secondItem = secondOptionItem
                    // Each item repeats the remember-or-rebuild check in a fixed order, so the
                    // second to fifth callbacks occupy the slots right after the first.
                    val secondChanged = composer.changed(onSelect)
                    var onSecondClick = composer.rememberedValue()
                    if (secondChanged || onSecondClick === empty) {
                        onSecondClick = MenuSelection(onSelect, state, 3)
                        composer.updateRememberedValue(onSecondClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    MenuItems.item(secondItem, onSecondClick as () -> Unit, null, false, null, null, composer, 6)
                    val thirdItem = thirdOptionItem
                    val thirdChanged = composer.changed(onSelect)
                    var onThirdClick = composer.rememberedValue()
                    if (thirdChanged || onThirdClick === empty) {
                        onThirdClick = MenuSelection(onSelect, state, 4)
                        composer.updateRememberedValue(onThirdClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    MenuItems.item(thirdItem, onThirdClick as () -> Unit, null, false, null, null, composer, 6)
                    val fourthItem = fourthOptionItem
                    val fourthChanged = composer.changed(onSelect)
                    var onFourthClick = composer.rememberedValue()
                    if (fourthChanged || onFourthClick === empty) {
                        onFourthClick = MenuSelection(onSelect, state, 5)
                        composer.updateRememberedValue(onFourthClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    MenuItems.item(fourthItem, onFourthClick as () -> Unit, null, false, null, null, composer, 6)
                    val fifthItem = fifthOptionItem
                    val fifthChanged = composer.changed(onSelect)
                    var onFifthClick = composer.rememberedValue()
                    if (fifthChanged || onFifthClick === empty) {
                        onFifthClick = MenuSelection(onSelect, state, 6)
                        composer.updateRememberedValue(onFifthClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    MenuItems.item(fifthItem, onFifthClick as () -> Unit, null, false, null, null, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Same structure as kind 0 but over SyncStatus, with 8 for the leading item and 4
                // as the last OptionSelection argument.
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val allItem = allSyncStatusesItem
                    val onSelect = onSelect
                    val changed = composer.changed(onSelect)
                    var onClick = composer.rememberedValue()
                    val empty = ComposerConstants.EMPTY
                    val state = state
                    if (changed || onClick === empty) {
                        onClick = MenuSelection(onSelect, state, 8)
                        composer.updateRememberedValue(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    MenuItems.item(allItem, onClick as () -> Unit, null, false, null, null, composer, 6)
                    Controls.divider(EmptyModifier.INSTANCE, DividerSizes.thickness, ColorPaletteLocal.tokenColor(ColorTokens.dividerToken, composer), composer, 6, 0)
                    for (status in SyncStatus.entries) {
                        val itemText = ComposableLambdas.remember(205487279, TextSlot(status, 1), composer)
                        val itemChanged = composer.changed(onSelect) or composer.changed(status.ordinal)
                        var onItemClick = composer.rememberedValue()
                        if (itemChanged || onItemClick === empty) {
                            onItemClick = OptionSelection(onSelect, status, state, 4)
                            composer.updateRememberedValue(onItemClick)
                        }
                        @Suppress("UNCHECKED_CAST")
                        MenuItems.item(itemText, onItemClick as () -> Unit, null, false, null, null, composer, 6)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
