package app.topup.viewmodel

import app.ui2.PaymentState2

/** Waiting for the card to be tapped. */
object NfcReading : PaymentState2() {
    override fun toString(): String = "NfcReading"
}
