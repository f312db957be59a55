package app.cart

/**
 * The transaction to retry was not found.
 */
object NotFoundEvent : TransactionDetailEvent() {
    override fun toString(): String = "NotFoundEvent"
}
