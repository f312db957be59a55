package app.enrollment

/**
 * Local enrollment commit failed.
 */
data class LocalPersistenceFailed(
    override val cause: Exception,
) : ServerException("Local enrollment commit failed", cause)
