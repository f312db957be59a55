package app.analytics

/** Per-item disposition in a 207 multi-status sync response, logged as `name.lowercase()`. */
enum class ItemStatus {
    SUCCESS,
    RETRYABLE,
    NON_RETRYABLE,
    NO_MATCH,
}
