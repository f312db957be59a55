package app.cart

/**
 * A retry was accepted and the transaction is queued for the next sync.
 */
object PendingEvent : TransactionDetailEvent() {
    override fun toString(): String = "PendingEvent"
}
