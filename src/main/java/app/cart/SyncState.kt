package app.cart

/**
 * The transaction list's manual sync, as SyncEventReducer last saw it: idle, syncing, synced or
 * failed ([ErrorState]).
 */
public sealed interface SyncState {
    companion object {
        /** [IdleState] under the name app.screen.ScreenLambda compares with. */
        val IDLE: SyncState get() = IdleState
    }
}
