package app.enrollment

/**
 * HTTP-level rejection. [status] is the HTTP status and [code] the server's error code, if any.
 */
data class ServerRejected(
    val status: Int,
    val code: String?,
) : ServerException("Server error $status", null)
