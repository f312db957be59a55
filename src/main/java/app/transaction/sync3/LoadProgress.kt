package app.transaction.sync3

/**
 * A sync run has handled [current] of [total] pending transactions.
 */
data class LoadProgress(
    val current: Int,
    val total: Int,
) : LoadEvent()
