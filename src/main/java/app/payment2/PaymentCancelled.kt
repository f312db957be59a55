package app.payment2

import app.ui2.PaymentState

/**
 * The card operation was cancelled before a result; nothing was charged and the payment context
 * was dropped, so the order can be confirmed again.
 */
internal object PaymentCancelled : PaymentState(), ResultState {
    override fun toString(): String = "Cancelled"
}
