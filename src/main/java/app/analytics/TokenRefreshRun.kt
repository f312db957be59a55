package app.analytics

/**
 * Outcome of an auth token refresh run, with its trigger, the error
 * kind (if any) and bucketed HTTP status and latency.
 */
data class TokenRefreshRun(
    val result: RefreshOutcome,
    val trigger: LoginTrigger,
    val errorKind: FailureReason?,
    val httpStatusBucket: HttpStatusBucket,
    val latencyBucket: LatencyBucket,
) : AnalyticsEvent {
    /**
     * Constant event name; errorKind is null when the refresh had no failure.
     */
    override fun getName(): String = "auth_token_refresh_run"
}
