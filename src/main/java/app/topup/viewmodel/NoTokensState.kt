package app.topup.viewmodel

import app.ui2.PaymentState2

/** No token can be topped up (none loaded, or the top-up failed). */
object NoTokensState : PaymentState2() {
    override fun toString(): String = "NoTokens"
}
