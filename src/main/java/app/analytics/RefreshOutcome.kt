package app.analytics

/** Result of a token refresh run, logged as `name.lowercase()` under `result`. */
enum class RefreshOutcome {
    ROTATED,
    REUSED,
    FAILED,
}
