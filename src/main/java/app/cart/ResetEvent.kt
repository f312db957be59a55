package app.cart

/**
 * A retried sync finished and the transaction is now synchronized (StatusEmitter shows it as a success).
 */
object ResetEvent : TransactionDetailEvent() {
    override fun toString(): String = "ResetEvent"
}
