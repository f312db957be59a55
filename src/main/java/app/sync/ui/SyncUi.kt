package app.sync.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R
import app.cart.CartItemDisplay
import app.cart.DateFilter
import app.cart.DateFilterAll
import app.cart.DateFilterMonth
import app.cart.DateFilterToday
import app.cart.DateFilterWeek
import app.cart.DateFilterYesterday
import app.cart.ErrorState
import app.cart.SyncState
import app.cart.TransactionFilters
import transactions.SyncStatus
import transactions.Transaction
import transactions.TransactionType

/** The name of a transaction type; null (no type filter) reads "All types". */
@Composable
fun typeText(type: TransactionType?): String = stringResource(
    when (type) {
        null -> R.string.transaction_filter_type_all
        TransactionType.PAYMENT -> R.string.transaction_type_payment
        TransactionType.TOPUP -> R.string.transaction_type_topup
        TransactionType.REFUND -> R.string.transaction_type_refund
        TransactionType.PRELOAD_SYNC -> R.string.transaction_type_preload_sync
        TransactionType.ISSUED -> R.string.transaction_type_issued
        TransactionType.WRISTBAND_REPAIR -> R.string.transaction_type_wristband_repair
    },
)

/** [typeText] as lowered code calls it: (type, composer). */
fun typeText(type: TransactionType?, composer: K0.s_2): String = K0.s_2.call(composer) { typeText(type) }

/** The name of a sync status; null (no status filter) reads "All statuses". */
@Composable
fun syncStateText(status: SyncStatus?): String = stringResource(
    when (status) {
        null -> R.string.transaction_filter_status_all
        SyncStatus.NOT_SYNCHRONIZED -> R.string.transaction_filter_status_pending
        SyncStatus.SYNCHRONIZED -> R.string.transaction_filter_status_synced
        SyncStatus.SYNC_ERROR -> R.string.transaction_filter_status_not_synced
    },
)

/** [syncStateText] as lowered code calls it: (status, composer). */
fun syncStateText(status: SyncStatus?, composer: K0.s_2): String = K0.s_2.call(composer) { syncStateText(status) }

/** The name of a date range of the list filter. */
@Composable
fun dateFilterText(filter: DateFilter): String = stringResource(
    when (filter) {
        DateFilterAll -> R.string.transaction_filter_date_all
        DateFilterToday -> R.string.transaction_today
        DateFilterYesterday -> R.string.transaction_yesterday
        DateFilterWeek -> R.string.transaction_filter_date_last_week
        DateFilterMonth -> R.string.transaction_filter_date_month
        else -> R.string.transaction_filter_date_all
    },
)

/**
 * The list filters: one chip each for type, date and sync status, each opening a menu of its
 * values, and a clear button while any filter is set.
 */
@Composable
fun FilterBar(
    filters: TransactionFilters,
    onTypeSelected: (TransactionType?) -> Unit,
    onDateSelected: (DateFilter) -> Unit,
    onSyncStatusSelected: (SyncStatus?) -> Unit,
    onClear: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        FilterMenu(
            label = { ContentSlot(filters.type, 0).invoke(K0.s_2.of(currentComposer), 0) },
            selected = filters.type != null,
            onSelect = onTypeSelected,
            kind = 0,
            clearKind = 2,
        )
        FilterMenu(
            label = { Text(dateFilterText(filters.dateFilter)) },
            selected = filters.dateFilter != DateFilterAll,
            onSelect = onDateSelected,
            kind = 1,
            clearKind = 0,
        )
        FilterMenu(
            label = { TextSlot(filters.syncStatus, 0).invoke(K0.s_2.of(currentComposer), 0) },
            selected = filters.syncStatus != null,
            onSelect = onSyncStatusSelected,
            kind = 2,
            clearKind = 1,
        )
        if (filters != TransactionFilters()) {
            IconButton(onClick = onClear) {
                Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.transaction_filter_clear))
            }
        }
    }
}

/** FilterBar as app.screen.ScreenLambda (kind 0) calls it, its composer passed by hand. */
@Suppress("UNUSED_PARAMETER")
fun FilterBar(
    filters: TransactionFilters,
    onTypeSelected: (TransactionType?) -> Unit,
    onDateSelected: (DateFilter) -> Unit,
    onSyncStatusSelected: (SyncStatus?) -> Unit,
    onClear: () -> Unit,
    modifier: Modifier,
    composer: app.recomposer.Composer,
    changed: Int,
    default: Int,
) = app.recomposer.Composer.call(composer) {
    FilterBar(filters, onTypeSelected, onDateSelected, onSyncStatusSelected, onClear, modifier)
}

/**
 * One filter chip with its drop-down menu, whose items are the first commit's DropdownMenuContent of
 * [kind] (0 type, 1 date, 2 sync status); choosing a value closes the menu. The type and status chips'
 * labels are the first commit's ContentSlot and TextSlot; a chip with a value set shows the first
 * commit's ActionButtonContent of [clearKind] (0 the date back to all, 1 the status cleared, 2 the type cleared,
 * through the DeferredAction that closes that chip's menu).
 */
@Composable
private fun <T> FilterMenu(label: @Composable () -> Unit, selected: Boolean, onSelect: (T) -> Unit, kind: Int, clearKind: Int) {
    val expanded = remember { K0.c0_2(mutableStateOf<Any?>(false)) }
    Box {
        FilterChip(
            selected = selected,
            onClick = { expanded.value = true },
            label = label,
            trailingIcon = if (selected) {
                { ActionButtonContent(Ha.c_2.of(onSelect), expanded, clearKind)(K0.s_2.of(currentComposer), 0) }
            } else {
                null
            },
        )
        DropdownMenu(expanded = expanded.value == true, onDismissRequest = { expanded.value = false }) {
            @Suppress("UNCHECKED_CAST")
            DropdownMenuContent(onSelect as (Any?) -> Unit, expanded, kind)(this, runtime.Composer.of(currentComposer), 0)
        }
    }
}

/** The icons of ActionButtonContent's buttons, each described by what it brings back: all dates, statuses, types. */
@JvmField
val showAllButtonContent: @Composable () -> Unit = { Icon(Icons.Filled.Close, contentDescription = dateFilterText(DateFilterAll)) }

@JvmField
val clearChipButtonContent: @Composable () -> Unit = { Icon(Icons.Filled.Close, contentDescription = syncStateText(null)) }

@JvmField
val clearSecondChipButtonContent: @Composable () -> Unit = { Icon(Icons.Filled.Close, contentDescription = typeText(null)) }

/** DropdownMenuContent's item click (MenuSelection): the first commit's DeferredAction of that number. */
fun MenuSelection(onSelect: (Any?) -> Unit, state: K0.c0_2, kind: Int) = DeferredAction(Ha.c_2.of(onSelect), state, kind)

/** The texts of DropdownMenuContent's fixed items: "all" of the type and status menus, and the five dates. */
val allTransactionTypesItem: @Composable () -> Unit = { Text(typeText(null)) }
val allSyncStatusesItem: @Composable () -> Unit = { Text(syncStateText(null)) }
val firstOptionItem: @Composable () -> Unit = { Text(dateFilterText(DateFilterAll)) }
val secondOptionItem: @Composable () -> Unit = { Text(dateFilterText(DateFilterToday)) }
val thirdOptionItem: @Composable () -> Unit = { Text(dateFilterText(DateFilterYesterday)) }
val fourthOptionItem: @Composable () -> Unit = { Text(dateFilterText(DateFilterWeek)) }
val fifthOptionItem: @Composable () -> Unit = { Text(dateFilterText(DateFilterMonth)) }

/** The status chip's menu open or closed (DeferredAction 1 and 8 and OptionSelection 4 close it). */
fun setChipSelected(state: K0.c0_2, value: Boolean) {
    state.value = value
}

/** The type chip's menu open or closed (DeferredAction 0 and 9 and OptionSelection 3 close it). */
fun setChipSelected2(state: K0.c0_2, value: Boolean) {
    state.value = value
}

/** The date chip's menu open or closed. */
fun setExpanded(state: K0.c0_2, value: Boolean) {
    state.value = value
}

/** The sync status of one transaction, coloured by status. */
@Composable
fun SyncStateLabel(status: SyncStatus, modifier: Modifier = Modifier) {
    val color = when (status) {
        SyncStatus.SYNCHRONIZED -> MaterialTheme.colorScheme.primary
        SyncStatus.NOT_SYNCHRONIZED -> MaterialTheme.colorScheme.tertiary
        SyncStatus.SYNC_ERROR -> MaterialTheme.colorScheme.error
    }
    Text(syncStateText(status), modifier = modifier, color = color, style = MaterialTheme.typography.labelMedium)
}

/** [SyncStateLabel] as lowered code calls it: (status, modifier or null, composer, changed). */
@Suppress("UNUSED_PARAMETER")
fun SyncStateLabel(status: SyncStatus, modifier: Modifier?, composer: K0.s_2, changed: Int) {
    K0.s_2.call(composer) { SyncStateLabel(status, modifier ?: Modifier) }
}

/**
 * [LabeledValue] as lowered code calls it: (label, value, modifier or null, monospace, emphasized,
 * composer, changed, default).
 */
@Suppress("UNUSED_PARAMETER")
fun LabeledValue(
    label: String, value: String, modifier: Modifier?, monospace: Boolean, emphasized: Boolean,
    composer: K0.s_2, changed: Int, default: Int,
) {
    K0.s_2.call(composer) { LabeledValue(label, value, modifier ?: Modifier, monospace, emphasized) }
}

/** A label and its value on one row; [emphasized] sets the value in bold. */
@Composable
fun LabeledValue(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
    monospace: Boolean = false,
    emphasized: Boolean = false,
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
        Spacer(Modifier.width(16.dp))
        Text(
            value,
            fontFamily = if (monospace) FontFamily.Monospace else null,
            fontWeight = if (emphasized) FontWeight.Bold else null,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/** One line item of a transaction's cart. */
@Composable
fun SyncItemRow(item: CartItemDisplay, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Column(Modifier.weight(1f)) {
            Text("${item.quantity} × ${item.productName}", style = MaterialTheme.typography.bodyMedium)
            val details = listOfNotNull(item.variantAttributes, item.discountPercentage?.let { "-$it%" })
            if (details.isNotEmpty()) {
                Text(
                    details.joinToString(" · "),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        Text("${item.totalPriceInTokens} tk", style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * The manual sync banner above the list: pending count and sync button while idle, progress while
 * syncing, the synced count or the error (with retry) after a run, each of the last two dismissible.
 * The content changes with the state as the first commit's PageContentHandler (kind 0) draws it.
 */
@Composable
fun SyncBanner(
    unsyncedCount: Int,
    syncState: SyncState,
    onSync: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (syncState is ErrorState) {
                MaterialTheme.colorScheme.errorContainer
            } else {
                MaterialTheme.colorScheme.secondaryContainer
            },
        ),
    ) {
        val content = remember(onSync, onDismiss) { PageContentHandler(onSync, 0, onDismiss) }
        AnimatedContent(targetState = syncState to unsyncedCount, label = "sync") { state ->
            Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                content(this@AnimatedContent, state, K0.s_2.of(currentComposer), 0)
            }
        }
    }
}

/** Idle with [count] transactions pending: the count and the sync button. */
@Suppress("UNUSED_PARAMETER")
fun lambdaSyncInit(count: Int, onSync: () -> Any?, composer: K0.s_2, changed: Int) {
    K0.s_2.call(composer) {
        BannerRow(
            text = pluralStringResource(R.plurals.transaction_sync_pending, count, count),
            actions = { TextButton(onClick = { onSync() }) { Text(stringResource(R.string.settings_sync_now)) } },
        )
    }
}

/** A sync that has handled [current] of [total] transactions: the first commit's progress row (CountLabelContent kind 1). */
fun SpinningLoader(current: Int, total: Int, composer: K0.s_2, changed: Int) {
    CountLabelContent(current, total, 1, 0).invoke(composer, changed)
}

/** A finished sync that synchronized [count] transactions; dismissible. */
@Suppress("UNUSED_PARAMETER")
fun LoadingIndicator(count: Int, onDismiss: () -> Any?, composer: K0.s_2, changed: Int) {
    K0.s_2.call(composer) {
        BannerRow(
            text = pluralStringResource(R.plurals.transaction_sync_done, count, count),
            actions = { TextButton(onClick = { onDismiss() }) { Text(stringResource(R.string.dismiss)) } },
        )
    }
}

/**
 * A failed sync: the first commit's banner row (LabeledActionContent kind 0: the alert icon, the title, [message],
 * the retry and dismiss buttons), restarted by its kind 1.
 */
@Suppress("UNCHECKED_CAST")
fun ErrorBanner(message: String, onRetry: () -> Any?, onDismiss: () -> Any?, composer: Any?, changed: Int) {
    val stand = runtime.Composer.of(composer)
    stand.startRestartGroup(-1158772489)
    LabeledActionContent(message, onRetry as () -> Unit, onDismiss as () -> Unit, 0, 0).invoke(stand, changed)
    stand.endRestartGroup()?.block = { restart: Any?, _: Any? ->
        LabeledActionContent(message, onRetry, onDismiss, 1, 0).invoke(runtime.Composer.of(restart), 0)
    }
}

/** The sync error banner's button labels (LabeledActionContent kind 0), as lowered button content (scope, composer, changed). */
val bannerPrimaryButtonContent: (RowScope, Any?, Int) -> Unit = { _, composer, _ ->
    K0.s_2.call(composer) { Text(stringResource(R.string.transaction_sync_retry)) }
}
val bannerSecondaryButtonContent: (RowScope, Any?, Int) -> Unit = { _, composer, _ ->
    K0.s_2.call(composer) { Text(stringResource(R.string.dismiss)) }
}

/**
 * One transaction of the list (PageContentHandler kind 1): a card with its summary
 * (TransactionDetailLambda block 0) that opens it when tapped.
 */
@Suppress("UNUSED_PARAMETER")
fun lambdaItemInit(item: Transaction, onClick: () -> Any?, modifier: Modifier?, composer: K0.s_2, changed: Int) {
    K0.s_2.call(composer) {
        Card(modifier = (modifier ?: Modifier).fillMaxWidth().clickable { onClick() }) {
            TransactionDetailLambda(item, 0)(this, K0.s_2.of(currentComposer), 0)
        }
    }
}

@Composable
private fun BannerRow(text: String, actions: @Composable () -> Unit) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
        actions()
    }
}
