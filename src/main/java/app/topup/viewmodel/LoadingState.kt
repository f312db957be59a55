package app.topup.viewmodel

import app.ui2.PaymentState2

/** Tokens are being loaded; nothing can be selected yet. */
object LoadingState : PaymentState2() {
    override fun toString(): String = "Loading"
}
