package app.analytics

/** Catalog-fetch failure kind, logged under `error_kind` with its wire [value]. */
enum class FetchErrorKind(private val wireValue: String) {
    TIMEOUT("timeout"),
    SSL_HANDSHAKE_FAILED("ssl_handshake_failed"),
    NO_CONNECTIVITY("no_connectivity"),
    MALFORMED_RESPONSE("malformed_response"),
    UNKNOWN("unknown"),
    ;

    /** The string sent as the event parameter value. */
    fun value(): String = wireValue
}
