package app.analytics

/**
 * Elapsed-time bucket logged under `latency_bucket`. Upper bounds are exclusive (see
 * [LatencyTimer.currentLatencyBucket]); [value] is the wire string.
 */
enum class LatencyBucket(private val wireValue: String) {
    LT_100("lt_100"),
    LT_300("lt_300"),
    LT_1000("lt_1000"),
    LT_3000("lt_3000"),
    LT_10000("lt_10000"),
    GTE_10000("gte_10000"),
    ;

    /** The string sent as the event parameter value. */
    fun value(): String = wireValue
}
