package app.network

/**
 * Successful response (2xx). [data] is the decoded response body; [status] and [headers] are the
 * HTTP response metadata.
 */
public data class ApiResultSuccess<out T>(
    /** Decoded response body. */
    public val data: T,
    /** HTTP status code (2xx). */
    public val status: Int,
    /** Response headers. */
    public val headers: Map<String, List<String>>,
) : ApiResult<T>() {

    // The decoded body and header values are left out of the string form.
    override fun toString(): String =
        "ApiResult.Success(status=$status, headerCount=${headers.size})"
}
