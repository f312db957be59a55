/*
 * Detail screen state: the transaction, its line items, loading and error flags, and retry
 * progress.
 */
package app.cart

import app.analytics.ErrorKind
import transactions.Transaction

public data class TransactionDetailUiState(
    val transaction: Transaction?,
    val cartItems: List<CartItemDisplay>,
    val isLoading: Boolean,
    val error: ErrorKind?,
    val retryInProgress: Boolean,
)
