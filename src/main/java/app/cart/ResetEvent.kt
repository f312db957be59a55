package app.cart

/**
 * A retried sync finished with the transaction in sync error.
 */
object ResetEvent : TransactionDetailEvent() {
    override fun toString(): String = "ResetEvent"
}
