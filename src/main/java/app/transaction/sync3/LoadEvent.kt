package app.transaction.sync3

/**
 * Progress of a transaction sync run (see TransactionSyncFlow): idle, progress, done, or
 * [SyncError].
 */
sealed class LoadEvent
