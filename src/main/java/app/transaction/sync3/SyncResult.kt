package app.transaction.sync3

/**
 * Outcome of a manual retry of one transaction's sync: re-queued from SYNC_ERROR, already waiting
 * for the next sync, already synced, or no such transaction.
 */
enum class SyncResult {
    RESURRECTED,
    ALREADY_PENDING,
    ALREADY_SYNCHRONIZED,
    NOT_FOUND,
}
