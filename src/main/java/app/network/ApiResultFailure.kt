package app.network

/**
 * Error response (non-2xx, incl. 401/403/5xx). Carries the raw String body — the library does NOT
 * auto-decode error bodies; the caller passes [body] to their own deserializer (e.g. a stored
 * `Json` instance) if typed error parsing is needed. [body] is null when the error body could not
 * be read as text.
 */
public data class ApiResultFailure(
    /** HTTP status code (non-2xx). */
    public val status: Int,
    /** Raw error body as text, or null if it could not be read. */
    public val body: String?,
    /** Response headers. */
    public val headers: Map<String, List<String>>,
) : ApiResult<Nothing>() {

    // Only the body length and header count are shown, not their contents.
    override fun toString(): String =
        "ApiResult.Failure(status=$status, bodyLength=${body?.length ?: 0}, headerCount=${headers.size})"
}
