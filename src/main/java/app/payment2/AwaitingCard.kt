package app.payment2

import app.ui2.PaymentState

/** A token and amount are set and both readers wait for a wristband or phone. */
internal object AwaitingCard : PaymentState(), ProcessingState {
    override fun toString(): String = "AwaitingCard"
}
