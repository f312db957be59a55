package app.payment2

import app.ui2.PaymentState

/** No payment started yet; the screen shows the cart. */
internal object PaymentIdle : PaymentState() {
    override fun toString(): String = "Idle"
}
