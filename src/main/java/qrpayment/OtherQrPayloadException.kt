package qrpayment

/**
 * A setup failure that is not about the code's content: storing the credentials threw. [reason]
 * is the simple name of what was thrown.
 */
class OtherQrPayloadException(@JvmField val reason: String) : QrPayloadException("QR setup failed: $reason") {
    override fun equals(other: Any?): Boolean =
        this === other || (other is OtherQrPayloadException && reason == other.reason)

    override fun hashCode(): Int = reason.hashCode()

    override fun toString(): String = "OtherQrPayloadException(reason=$reason)"
}
