package app.cart

/**
 * The transaction was already synchronized, so no retry was started.
 */
object SynchronizedEvent : TransactionDetailEvent() {
    override fun toString(): String = "SynchronizedEvent"
}
