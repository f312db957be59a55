package app.payment2

import app.ui2.PaymentState

/** A wristband or phone was detected and the payment is being written to it. */
internal object CardProcessing : PaymentState(), ProcessingState {
    override fun toString(): String = "Processing"
}
