package app.analytics

/** Instrument (wristband) assignment failure kind. */
enum class InstrumentErrorCode {
    INSTRUMENT_ALREADY_ASSIGNED,
    EMAIL_ALREADY_HAS_INSTRUMENT,
    INVALID_INSTRUMENT_UID,
    VALIDATION_ERROR,
    SERVER_ERROR,
    UNKNOWN,
}
