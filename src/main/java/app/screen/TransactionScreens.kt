@file:JvmName("TransactionScreens")

package app.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.dispatch2.ScreenSectionContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import app.R
import app.analytics.TransactionRetryTapped
import app.cart.CartViewModel
import app.cart.SyncStatusCollector
import app.cart.TransactionDetailUiState
import app.cart.TransactionListViewModel
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.paging.items.TransactionFilterAction
import app.snackbar.snackbarHost
import app.sync.ui.PageContentHandler
import app.sync.ui.SyncItemRow
import app.sync.ui.TransactionDetailLambda
import kotlinx.coroutines.launch
import app.transaction.sync2.TransactionSyncer
import transactions.SyncStatus
import transactions.Transaction

/**
 * transactions_screen: the sync banner, the filter bar and the paged list of stored transactions.
 * Tapping a transaction calls [onTransactionClick] with its id.
 */
@Composable
fun TransactionsRoute(
    viewModel: TransactionListViewModel = hiltViewModel(),
    onTransactionClick: (String) -> Unit,
) {
    // The list's states as the first commit's body (app.screen.ScreenLambda kind 0) reads them:
    // collectAsState's MutableState behind the K0.c0_2 stand-in, and the paged items.
    val uiState = K0.c0_2.of(viewModel.transactionList.collectAsState() as MutableState<*>)
    val filters = K0.c0_2.of(viewModel.filters.collectAsState() as MutableState<*>)
    val items = TransactionFilterAction(viewModel.transactions.collectAsLazyPagingItems())
    Scaffold(
        topBar = { TransactionsTopBar(title = stringResource(R.string.transactions_title)) },
    ) { innerPadding ->
        ScreenLambda(viewModel, items, { id: Any? -> onTransactionClick(id as String) }, uiState, filters, 0)
            .invoke(innerPadding, runtime.Composer(currentComposer), 0)
    }
}

/** The list of loaded transactions; an append failure shows the retry card at its end. */
@Composable
fun FilterCard(items: LazyPagingItems<Transaction>, onItemClick: (String) -> Unit) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each row is the first commit's list item (PageContentHandler kind 1).
        val pagingItems = R2.c_2(items)
        val onSelect: (Any?) -> Any? = { transaction -> onItemClick((transaction as Transaction).transactionId) }
        val row = PageContentHandler(pagingItems, 1, onSelect)
        items(count = items.itemCount) { index ->
            row(this, index, K0.s_2.of(currentComposer), 0)
        }
        when (items.loadState.append) {
            is LoadState.Loading -> item {
                Box(Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
            is LoadState.Error -> item { CardContentLambda(0, items)() }
            else -> Unit
        }
    }
}

/** Shown when the list (with the current filters) has no transactions. */
@Composable
fun EmptyState() {
    Box(Modifier.fillMaxSize().padding(32.dp), contentAlignment = Alignment.Center) {
        Text(
            stringResource(R.string.transaction_list_empty),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/** A failed load: its message and a retry button. */
@Composable
fun ActionPanel(message: String, onRetry: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(message, style = MaterialTheme.typography.bodyLarge)
        ScreenSectionContent(Ha.a_2.of(onRetry), 8, 0)(K0.s_2.of(currentComposer), 0)
    }
}

// FilterCard, EmptyState and ActionPanel as app.screen.ScreenLambda (kind 0) calls them, their composer passed by hand.

@Suppress("UNUSED_PARAMETER")
fun FilterCard(items: TransactionFilterAction, onItemClick: (Any?) -> Unit, composer: app.recomposer.Composer, changed: Int) {
    @Suppress("UNCHECKED_CAST")
    val pagingItems = items.real as LazyPagingItems<Transaction>
    app.recomposer.Composer.call(composer) { FilterCard(pagingItems, onItemClick) }
}

@Suppress("UNUSED_PARAMETER")
fun EmptyState(changed: Int, composer: app.recomposer.Composer) = app.recomposer.Composer.call(composer) { EmptyState() }

@Suppress("UNUSED_PARAMETER")
fun ActionPanel(message: String, onRetry: () -> Unit, composer: app.recomposer.Composer, changed: Int) =
    app.recomposer.Composer.call(composer) { ActionPanel(message, onRetry) }

/**
 * transaction_detail_screen/{transactionId}: one stored transaction, its line items, and a retry
 * of its sync while it is not synchronized and is one the upload sends. The outcome of a retry is shown in a snackbar.
 */
@Composable
fun TransactionDetailRoute(
    transactionId: String,
    viewModel: CartViewModel = hiltViewModel(),
    onNavigateBack: () -> Unit,
) {
    val uiState by viewModel.state.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    LaunchedEffect(transactionId) { viewModel.updateQuery(transactionId) }

    // Texts by event: queued, retried and failed, retried and synced, timed out, already synced,
    // not found.
    val pendingText = stringResource(R.string.transaction_retry_pending)
    val failedText = stringResource(R.string.transaction_retry_failed)
    val syncedText = stringResource(R.string.transaction_retry_synced)
    val timeoutText = stringResource(R.string.transaction_retry_timeout)
    val alreadySyncedText = stringResource(R.string.transaction_retry_already_synced)
    val notFoundText = stringResource(R.string.transaction_retry_not_found)
    LaunchedEffect(viewModel) {
        StatusCollectJob(
            viewModel,
            loadingText = pendingText,
            successText = syncedText,
            errorText = failedText,
            warningText = timeoutText,
            infoText = alreadySyncedText,
            defaultText = notFoundText,
            sink = snackbarHostState,
        ).run()
    }
    val onRetry = remember(viewModel, transactionId) {
        {
            viewModel.analytics.logEvent(TransactionRetryTapped())
            viewModel.viewModelScope.launch { SyncStatusCollector(viewModel, transactionId).collect() }
            Unit
        }
    }

    Scaffold(
        topBar = {
            TransactionsTopBar(title = stringResource(R.string.transaction_details), onNavigateBack = onNavigateBack)
        },
        // The app's snackbar: StatusEmitter's messages carry their severity's accent and icon.
        snackbarHost = { snackbarHost(snackbarHostState) },
    ) { innerPadding ->
        Box(Modifier.fillMaxSize().padding(innerPadding)) {
            TransactionDetailContent(uiState, onRetry)
        }
    }
}

@Composable
private fun TransactionDetailContent(uiState: TransactionDetailUiState, onRetry: () -> Unit) {
    val transaction = uiState.transaction
    when {
        uiState.isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        transaction == null -> Box(Modifier.fillMaxSize().padding(32.dp), contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.transaction_not_found), style = MaterialTheme.typography.bodyLarge)
        }
        else -> Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The first commit's blocks: the summary, the customer, the wristband and its balances,
            // the transaction, the token.
            Card(Modifier.fillMaxWidth()) { TransactionBlock(transaction, 0) }
            for (block in 1..4) {
                DetailSection { TransactionBlock(transaction, block) }
            }
            if (uiState.cartItems.isNotEmpty()) {
                DetailSection {
                    Text(stringResource(R.string.transaction_items), fontWeight = FontWeight.SemiBold)
                    for (item in uiState.cartItems) SyncItemRow(item)
                }
            }
            // Issued and repair rows stay on the terminal (the upload skips them): no retry.
            if (transaction.syncStatus != SyncStatus.SYNCHRONIZED && TransactionSyncer.isUploaded(transaction.type)) {
                Button(
                    onClick = onRetry,
                    enabled = !uiState.retryInProgress,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(stringResource(R.string.transaction_sync_retry))
                }
            }
        }
    }
}

@Composable
private fun DetailSection(content: @Composable ColumnScope.() -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) { content() }
    }
}

/** Block [block] of [transaction] (TransactionDetailLambda), drawn in the current column. */
@Composable
private fun ColumnScope.TransactionBlock(transaction: Transaction, block: Int) {
    TransactionDetailLambda(transaction, block)(this, K0.s_2.of(currentComposer), 0)
}

/** Title row of both screens, with a back button when [onNavigateBack] is given. */
@Composable
private fun TransactionsTopBar(title: String, onNavigateBack: (() -> Unit)? = null) {
    Row(
        modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 4.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (onNavigateBack != null) {
            IconButton(onClick = onNavigateBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
            }
        } else {
            Box(Modifier.padding(start = 12.dp))
        }
        Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
    }
}
