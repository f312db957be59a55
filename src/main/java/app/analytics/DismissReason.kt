package app.analytics

/** How a preload sheet was dismissed, logged as `name.lowercase()` under `reason`. */
enum class DismissReason {
    USER_DISMISSED,
    SCRIM_DISMISSED,
}
