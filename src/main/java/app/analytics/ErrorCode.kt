package app.analytics

/**
 * Wristband / NFC / payment-security error kind. Logged under `error_kind` with its wire [value];
 * the security events use [MASTER_SECRET_MISSING], [MAC_MISMATCH], [KSN_REPLAY],
 * [IPEK_DERIVATION_FAILED] and [CARD_BLOCKED_REASON_OTHER].
 */
enum class ErrorCode(private val wireValue: String) {
    HARDWARE_UNAVAILABLE("hardware_unavailable"),
    HARDWARE_DISABLED("hardware_disabled"),
    UNSUPPORTED_TAG("unsupported_tag"),
    TAG_LOST("tag_lost"),
    TIMEOUT("timeout"),
    OPERATION_TIMEOUT("operation_timeout"),
    COMMUNICATION_FAILURE("communication_failure"),
    CARD_REMOVED_DURING_WRITE("card_removed_during_write"),
    MASTER_SECRET_MISSING("master_secret_missing"),
    KSN_REPLAY("ksn_replay"),
    IPEK_DERIVATION_FAILED("ipek_derivation_failed"),
    MAC_MISMATCH("mac_mismatch"),
    OTHER_SECURITY_VIOLATION("other_security_violation"),
    CARD_NOT_INITIALIZED("card_not_initialized"),
    TOKEN_NOT_FOUND("token_not_found"),
    TOKEN_LIMIT_REACHED("token_limit_reached"),
    INSUFFICIENT_BALANCE("insufficient_balance"),
    INVALID_INPUT("invalid_input"),
    CARD_BLOCKED_REASON_OTHER("card_blocked_reason_other"),
    HCE_OPERATION_REJECTED("hce_operation_rejected"),
    HCE_MALFORMED_RESPONSE("hce_malformed_response"),
    HCE_SIGNATURE_INVALID("hce_signature_invalid"),
    UNKNOWN("unknown"),
    ;

    /** The string sent as the event parameter value. */
    fun value(): String = wireValue
}
