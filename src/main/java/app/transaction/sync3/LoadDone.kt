package app.transaction.sync3

/**
 * A sync run finished without errors; [count] transactions were synchronized.
 */
data class LoadDone(val count: Int) : LoadEvent()
