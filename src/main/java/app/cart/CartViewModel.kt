/*
 * Holds the state of one transaction's detail screen. updateQuery collects the repository stream
 * for a transaction id, and each emission goes through applyResponse, which rebuilds the UI state
 * and parses the items JSON into cart rows. applyResponse also remembers the previous sync status.
 * While retryInProgress is set, a move from NOT_SYNCHRONIZED to a settled status emits a one-shot
 * event, cancels syncJob and clears the flag. Both jobs are cancelled when the ViewModel is
 * cleared.
 */
package app.cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.ErrorKind
import app.analytics.UiEventType
import app.domain.RepositoryTask
import app.transaction.sync3.TransactionRepositoryGate
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import transactions.SyncStatus
import transactions.Transaction

class CartViewModel(
    private val repository: TransactionRepositoryGate,
    internal val settings: RepositoryTask,
    internal val analytics: AnalyticsTracker,
) : ViewModel() {

    /**
     * Starts loading with no transaction; the first repository emission clears isLoading.
     */
    internal val stateFlow = MutableStateFlow(TransactionDetailUiState(transaction = null, cartItems = emptyList(), isLoading = true, error = null, retryInProgress = false))
    val state: StateFlow<TransactionDetailUiState> = stateFlow

    /**
     * One extra buffer slot with DROP_OLDEST means emit never suspends; if events pile up
     * undelivered, the oldest is discarded.
     */
    internal val events = MutableSharedFlow<TransactionDetailEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val eventFlow: Flow<TransactionDetailEvent> = events

    private var queryJob: Job? = null
    private var currentQuery: String? = null
    internal var syncJob: Job? = null
    private var lastSyncState: SyncStatus? = null

    init {
        analytics.logEvent(UiEventType.TRANSACTION_DETAIL_OPENED)
    }

    override fun onCleared() {
        syncJob?.cancel()
        queryJob?.cancel()
        currentQuery = null
    }

    fun updateQuery(query: String) {
        // Asking again for the id already being collected is ignored. A new id cancels the old
        // collection and clears lastSyncState, so the new transaction's first status cannot count
        // as a transition from the old one.
        if (query == currentQuery && queryJob?.isActive == true) return
        queryJob?.cancel()
        lastSyncState = null
        currentQuery = query
        queryJob = viewModelScope.launch {
            repository.transactionRepository.readTransactionById(query).collect { applyResponse(it) }
        }
    }

    internal suspend fun applyResponse(trx: Transaction?) {
        stateFlow.update {
            it.copy(
                transaction = trx,
                cartItems = parseCartItems(trx),
                error = if (trx == null) ErrorKind.NO_TRANSACTION else null,
                isLoading = false,
            )
        }

        val currentStatus = trx?.syncStatus
        val previousStatus = lastSyncState
        lastSyncState = currentStatus

        // A pending retry finishes once the status leaves NOT_SYNCHRONIZED.
        if (!stateFlow.value.retryInProgress) return
        // Example: previous NOT_SYNCHRONIZED and current SYNCHRONIZED emits ResetEvent. A null
        // previous status (the first emission) or a null current status does nothing and leaves
        // the retry flag set.
        val wasPending = previousStatus == SyncStatus.NOT_SYNCHRONIZED
        val hasTerminalStatus = currentStatus != null && currentStatus != SyncStatus.NOT_SYNCHRONIZED
        if (!wasPending || !hasTerminalStatus) return

        when (currentStatus!!) {
            SyncStatus.SYNCHRONIZED -> events.emit(ResetEvent)
            SyncStatus.SYNC_ERROR -> events.emit(ResyncEvent)
            SyncStatus.NOT_SYNCHRONIZED -> Unit
        }
        syncJob?.cancel()
        syncJob = null
        stateFlow.update { it.copy(retryInProgress = false) }
    }

    private fun parseCartItems(trx: Transaction?): List<CartItemDisplay> {
        // Items are read as a JSON array string; a null or empty string, or any parse failure,
        // yields no rows rather than an error state.
        if (trx?.items.isNullOrEmpty()) return emptyList()
        return try {
            val arr = JSONArray(trx!!.items!!)
            (0 until arr.length()).map {
                val o = arr.getJSONObject(it)
                // Absent fields fall back to defaults: {"quantity":2} gives name Producto, unit
                // and total price 0, and null discount and variants.
                CartItemDisplay(
                    productName = o.optString("productName", "Producto"),
                    quantity = o.optInt("quantity", 1),
                    unitPriceInTokens = o.optInt("unitPrice", 0),
                    totalPriceInTokens = o.optInt("totalPrice", 0),
                    discountPercentage = if (o.has("discountPercentage")) o.optInt("discountPercentage") else null,
                    variantAttributes = if (o.has("variantAttributes")) formatVariants(o.optJSONObject("variantAttributes")) else null,
                )
            }
        } catch (_: Exception) {
            emptyList()
        }
    }

    private fun formatVariants(obj: JSONObject?): String? {
        if (obj == null) return null
        val pairs = obj.keys().asSequence().map { "$it: ${obj.optString(it)}" }.toList()
        // Example: {"color":"red","size":"M"} gives "color: red, size: M"; an empty object gives
        // null.
        return pairs.joinToString(", ").takeIf { pairs.isNotEmpty() }
    }
}
