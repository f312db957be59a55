package app.topup.viewmodel

import app.ui2.PaymentState2

/** The card is being written. */
object UpdatingCard : PaymentState2() {
    override fun toString(): String = "UpdatingCard"
}
