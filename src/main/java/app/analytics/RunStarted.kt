package app.analytics

/**
 * A sync run has started, with its trigger and the bucketed count.
 */
data class RunStarted(
    val trigger: LoginTrigger,
    val countBucket: CountBucket,
) : AnalyticsEvent {
    /**
     * Constant event name; trigger and count bucket travel as fields.
     */
    override fun getName(): String = "sync_run_started"
}
