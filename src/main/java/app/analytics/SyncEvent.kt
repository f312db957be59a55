package app.analytics

/** Sync-state transition of a stored transaction row, logged as `name.lowercase()` under `transition`. */
enum class SyncEvent {
    SYNCHRONIZED,
    SYNC_ERROR,
    ATTEMPTS_INCREMENTED,
    RESURRECTED,
}
