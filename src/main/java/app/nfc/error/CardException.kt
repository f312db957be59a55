package app.nfc.error

/**
 * A wristband (instrument) registration the backend refused. [code] is the HTTP status of the
 * refusal, or null when no response came back. The subtypes are closed, so the error mappers and
 * the registration screen cover every case.
 */
sealed class CardException(message: String?, val code: Int?, cause: Throwable? = null) :
    Exception(message, cause)

/**
 * The wristband is already assigned to someone else; [label] names the current holder when the
 * backend sent it.
 */
class ResponseException(val label: String?, code: Int?) :
    CardException("Instrument already assigned", code)

/** The email already has a wristband of its own. */
class TransportException(code: Int?) : CardException("Email already has an instrument", code)

/** The backend does not accept the wristband's UID. */
class ApduException(code: Int?) : CardException("Invalid instrument UID", code)

/** The registration data failed validation; the message is the backend's own text. */
class ProtocolException(message: String?, code: Int?) : CardException(message, code)

/** The backend failed while registering. */
class StatusException(code: Int?) : CardException("Server error", code)

/** Any other failure, kept as the cause. */
class WrappedException(cause: Throwable) : CardException(cause.message, null, cause)
