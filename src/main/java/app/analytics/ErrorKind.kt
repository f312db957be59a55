package app.analytics

/** Preload / balance failure kind, logged as `name.lowercase()` under `error_kind`. */
enum class ErrorKind {
    UNAUTHENTICATED,
    TERMINAL_NOT_AUTHORIZED,
    EVENT_NOT_FOUND,
    NO_TRANSACTION,
    RECONCILE_REQUIRED,
    WRITE_FAILED,
    UNAVAILABLE,
    GENERIC_ERROR,
    UNKNOWN,
}
