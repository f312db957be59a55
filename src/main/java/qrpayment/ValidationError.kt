package qrpayment

/**
 * Why a scanned setup code was rejected before anything was stored (MalformedQrPayloadException's
 * reason). The order is fixed: the failure message is picked by ordinal (TransactionQueryProvider),
 * so NotJson has one message, the four missing or blank fields share one, and MalformedTerminalId
 * has its own.
 */
enum class ValidationError {
    /** The code is not the JSON setup payload at all. */
    NotJson,
    MissingApiKey,
    MissingTerminalId,
    BlankApiKey,
    BlankTerminalId,
    /** terminal_id is present but is not a UUID. */
    MalformedTerminalId,
}
