package app.cart

/**
 * A retried sync finished and the transaction is now synchronized.
 */
object ResyncEvent : TransactionDetailEvent() {
    override fun toString(): String = "ResyncEvent"
}
