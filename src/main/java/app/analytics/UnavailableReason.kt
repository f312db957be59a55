package app.analytics

/** Why biometric login is unavailable, logged as `name.lowercase()` under `error_kind`. */
enum class UnavailableReason {
    HARDWARE_UNAVAILABLE,
    NONE_ENROLLED,
    UNSUPPORTED,
    STATUS_UNKNOWN,
}
