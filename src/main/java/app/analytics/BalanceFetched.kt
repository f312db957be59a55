package app.analytics

/**
 * Outcome of the balance fetch during preload, with the error kind
 * (if any) and bucketed HTTP status and latency.
 */
data class BalanceFetched(
    val result: BalanceResult,
    val errorKind: ErrorKind?,
    val httpStatusBucket: HttpStatusBucket,
    val latencyBucket: LatencyBucket,
) : AnalyticsEvent {
    /**
     * Constant name logged for every instance; field values never change it.
     */
    override fun getName(): String = "preload_balance_fetched"
}
