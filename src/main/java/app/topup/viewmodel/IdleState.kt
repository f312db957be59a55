package app.topup.viewmodel

import app.ui2.PaymentState2

/** No top-up step has started; the screen shows no action. */
object IdleState : PaymentState2() {
    override fun toString(): String = "Idle"
}
