package app.cart

/**
 * The retry was still pending when its 30-second wait ended.
 */
object WarningEvent : TransactionDetailEvent() {
    override fun toString(): String = "WarningEvent"
}
