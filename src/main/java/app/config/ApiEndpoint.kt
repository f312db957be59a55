package app.config

import java.net.URI

/**
 * The base URL of the venue API that [app.network.ApiClientBuilder] gives its clients, and the host
 * the host allowlist ([app.ui2.HostFilter]) lets through besides its own domain.
 *
 * The URL is the system property [BASE_URL_PROPERTY] when set, otherwise [DEFAULT_BASE_URL]. It is
 * read on each use, so a value set before the clients are built applies to them.
 */
object ApiEndpoint {

    /** The production API. */
    const val DEFAULT_BASE_URL: String = "https://api.service.example/v1/"

    /** System property that points the app at another API server (e.g. a test server on localhost). */
    const val BASE_URL_PROPERTY: String = "venue.api.baseUrl"

    /**
     * The configured base URL, always ending in "/" (ApiClient appends relative paths to it).
     * Throws IllegalStateException when the property is not an absolute http(s) URL, or asks for
     * cleartext http to a host other than the loopback interface.
     */
    val baseUrl: String
        get() {
            val configured = System.getProperty(BASE_URL_PROPERTY)?.trim()
            if (configured.isNullOrEmpty()) return DEFAULT_BASE_URL
            val uri = try {
                URI(configured)
            } catch (e: Exception) {
                throw IllegalStateException("$BASE_URL_PROPERTY is not a URL: $configured", e)
            }
            val scheme = uri.scheme?.lowercase()
            val host = uri.host?.lowercase()
            check((scheme == "https" || scheme == "http") && !host.isNullOrEmpty()) {
                "$BASE_URL_PROPERTY must be an absolute http(s) URL: $configured"
            }
            // Cleartext only to this device: a test server in the same process or on the host.
            check(scheme == "https" || host == "localhost" || host == "127.0.0.1" || host == "[::1]" || host == "::1") {
                "$BASE_URL_PROPERTY may use http only for the loopback interface: $configured"
            }
            return if (configured.endsWith("/")) configured else "$configured/"
        }

    /** The host of [baseUrl], lowercase. */
    val host: String
        get() = URI(baseUrl).host.lowercase().removePrefix("[").removeSuffix("]")
}
