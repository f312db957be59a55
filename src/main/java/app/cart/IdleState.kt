package app.cart

/** No sync is running. */
public object IdleState : SyncState {
    override fun toString(): String = "Idle"
}
