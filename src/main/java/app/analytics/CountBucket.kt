package app.analytics

/**
 * Bucketed count (tokens, rows, query length, results); analytics never receives the exact
 * number. [value] is the wire string.
 */
enum class CountBucket(private val wireValue: String) {
    ZERO("0"),
    ONE("1"),
    TWO_TO_FIVE("2_5"),
    SIX_TO_TWENTY("6_20"),
    TWENTY_ONE_TO_HUNDRED("21_100"),
    GT_100("gt_100"),
    ;

    /** The string sent as the event parameter value. */
    fun value(): String = wireValue
}

/** Buckets [count]; negative counts fall into [CountBucket.ZERO]. */
fun countBucket(count: Int): CountBucket = when {
    count <= 0 -> CountBucket.ZERO
    count == 1 -> CountBucket.ONE
    count <= 5 -> CountBucket.TWO_TO_FIVE
    count <= 20 -> CountBucket.SIX_TO_TWENTY
    count <= 100 -> CountBucket.TWENTY_ONE_TO_HUNDRED
    else -> CountBucket.GT_100
}

/** Receiver form of [countBucket]. */
@JvmName("countBucketOf")
fun Int.countBucket(): CountBucket = countBucket(this)
