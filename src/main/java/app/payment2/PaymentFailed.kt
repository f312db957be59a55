package app.payment2

import app.ui2.PaymentState

/** The payment failed; the message is in PaymentUiState.error. */
internal object PaymentFailed : PaymentState(), ResultState {
    override fun toString(): String = "Failed"
}
