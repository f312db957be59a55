package qrpayment

/**
 * Terminal setup failed: the scanned code was rejected ([MalformedQrPayloadException]) or the
 * credentials could not be stored ([OtherQrPayloadException]). Stays until the error is consumed
 * (back to idle) or another scan replaces it.
 *
 * Each failure is its own value (identity equality): a second failure with the same reason is
 * still a new state, so the screen shows it and re-arms the scanner again.
 */
class FailedStatus(@JvmField val error: QrPayloadException) : QrFailureReason() {
    override fun toString(): String = "FailedStatus(error=$error)"
}
