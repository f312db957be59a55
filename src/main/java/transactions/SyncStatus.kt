package transactions

/**
 * Sync state of a stored transaction; stored in the database by name.
 */
enum class SyncStatus {
    /** Waiting to be sent (new, or re-queued for a retry). */
    NOT_SYNCHRONIZED,
    /** Accepted by the server. */
    SYNCHRONIZED,
    /** Rejected, or out of retries; only a manual resurrection re-queues it. */
    SYNC_ERROR,
}
