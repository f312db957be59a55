/*
 * Sync failure state carrying a message and whether retrying makes sense.
 */
package app.cart

public data class ErrorState(
    val message: String,
    val isRetryable: Boolean,
) : SyncState {
    override fun toString(): String = "Error(message=$message, isRetryable=$isRetryable)"
}
