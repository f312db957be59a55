package app.enrollment

/**
 * Any failure that has no specific classification; [cause] is the original error, if there is one.
 */
data class UnknownFailure(
    override val cause: Throwable?,
) : ServerException("Unexpected enrollment failure", cause)
