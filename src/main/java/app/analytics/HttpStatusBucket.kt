package app.analytics

/**
 * HTTP status class logged under `http_status_bucket`. [NONE] stands for "no HTTP status", e.g. a
 * transport failure or an error raised before any request; [value] is the wire string.
 */
enum class HttpStatusBucket(private val wireValue: String) {
    NONE("none"),
    TWO_XX("2xx"),
    THREE_XX("3xx"),
    FOUR_XX("4xx"),
    FIVE_XX("5xx"),
    OTHER("other"),
    ;

    /** The string sent as the event parameter value. */
    fun value(): String = wireValue
}

/**
 * Buckets an HTTP status by its class. A null status (no response) gives [HttpStatusBucket.NONE];
 * anything outside 200..599 gives [HttpStatusBucket.OTHER].
 */
fun httpStatusBucket(status: Int?): HttpStatusBucket = when (status) {
    null -> HttpStatusBucket.NONE
    in 200..299 -> HttpStatusBucket.TWO_XX
    in 300..399 -> HttpStatusBucket.THREE_XX
    in 400..499 -> HttpStatusBucket.FOUR_XX
    in 500..599 -> HttpStatusBucket.FIVE_XX
    else -> HttpStatusBucket.OTHER
}

/** Receiver form of [httpStatusBucket]. */
fun Int?.toHttpStatusBucket(): HttpStatusBucket = httpStatusBucket(this)
