package app.cart

/** The last sync finished without errors; [count] transactions were synchronized. */
public data class SyncedState(
    val count: Int,
) : SyncState {
    override fun toString(): String = "Synced(count=$count)"
}
