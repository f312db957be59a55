package app.analytics

/** Result of a manual transaction retry, logged as `name.lowercase()` under `result`. */
enum class RetryOutcome {
    RESURRECTED,
    ALREADY_PENDING,
    ALREADY_SYNCHRONIZED,
    NOT_FOUND,
}
