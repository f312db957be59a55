package app.cart

/**
 * One-off messages of the transaction detail screen, shown as snackbars.
 */
sealed class TransactionDetailEvent
