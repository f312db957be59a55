package app.enrollment

/**
 * The backend throttled the enrollment (HTTP 429). [retryAfterSeconds] comes from the Retry-After
 * header and is null when the header is absent or unreadable.
 */
data class RateLimited(
    val retryAfterSeconds: Long?,
) : ServerException("Rate limited", null)
