package app.cart

/**
 * A retried sync finished with the transaction in sync error (StatusEmitter shows it as an error).
 */
object ResyncEvent : TransactionDetailEvent() {
    override fun toString(): String = "ResyncEvent"
}
