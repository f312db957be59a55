package app.auth

/**
 * Why the app token (client credentials exchange) could not be obtained.
 */
sealed class AuthException(message: String) : Exception(message) {

    /** No usable API key is stored, or the server rejected the request as malformed (400). */
    object MissingCredentials : AuthException("App credentials missing")

    /** The server rejected the API key (401). */
    object Unauthorized : AuthException("App credentials rejected")

    /**
     * Any other outcome: an unexpected HTTP [status] (null when there was no response) and a short
     * [reason], such as "MalformedResponse" or the class name of the failure.
     */
    class UnexpectedError(val status: Int?, val reason: String) :
        AuthException("Unexpected app token failure: $reason (status=$status)")

    /** The request failed on the network; [reason] is the class name of the I/O failure. */
    class NetworkError(val reason: String) : AuthException("Network failure: $reason")
}
