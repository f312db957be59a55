package app.cart

/** A sync is running and has handled [current] of [total] pending transactions. */
public data class SyncingState(
    val current: Int,
    val total: Int,
) : SyncState {
    override fun toString(): String = "Syncing(current=$current, total=$total)"
}
