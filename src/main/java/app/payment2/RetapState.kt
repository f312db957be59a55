package app.payment2

import app.ui2.PaymentState

/**
 * The card or phone went away mid-payment; both readers were restarted and the retap notice
 * asks for another tap.
 */
internal object RetapState : PaymentState(), ProcessingState {
    override fun toString(): String = "Retap"
}
