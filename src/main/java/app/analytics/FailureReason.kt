package app.analytics

/** Auth failure kind, logged as `name.lowercase()` under `error_kind`. */
enum class FailureReason {
    INVALID_CREDENTIALS,
    SESSION_EXPIRED,
    TOKEN_INVALID,
    SERVER_REJECTED,
    NETWORK,
    UNKNOWN,
}
