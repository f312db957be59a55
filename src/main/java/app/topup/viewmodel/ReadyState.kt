package app.topup.viewmodel

import app.ui2.PaymentState2

/** Tokens are loaded and the amount can be entered. */
object ReadyState : PaymentState2() {
    override fun toString(): String = "Ready"
}
