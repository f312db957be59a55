/*
 * Load event for a failed sync: its message, the count already synced, and whether retry applies.
 */
package app.transaction.sync3

data class SyncError(
        val message: String,
        val syncedCount: Int,
        val isRetryable: Boolean
) : LoadEvent() {
    override fun toString(): String =
        "Error(message=$message, syncedCount=$syncedCount, isRetryable=$isRetryable)"
}
