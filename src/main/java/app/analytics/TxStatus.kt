package app.analytics

/** Outcome of computing a preload materialization plan, logged as `name.lowercase()` under `outcome`. */
enum class TxStatus {
    NEEDS_CONFIRMATION,
    NO_CHANGE,
    SKIPPED_OFFLINE,
    SKIPPED_NOT_ASSIGNED,
}
