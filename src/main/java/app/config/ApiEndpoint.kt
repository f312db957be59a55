package app.config

import java.net.URI

/**
 * The base URL of the venue API that [app.network.ApiClientBuilder] gives its clients, and the host
 * the host allowlist ([app.ui2.HostFilter]) lets through besides its own domain.
 *
 * The URL is the system property [BASE_URL_PROPERTY] when set (e.g. a test server on this machine),
 * otherwise [DEFAULT_BASE_URL]. It is read on each use, so a value set before the clients are built
 * applies to them.
 */
object ApiEndpoint {

    /** The production API. */
    const val DEFAULT_BASE_URL: String = "https://api.service.example/v1/"

    /** System property that points the app at another API server. */
    const val BASE_URL_PROPERTY: String = "venue.api.baseUrl"

    /** The configured base URL, always ending in "/" (ApiClient appends relative paths to it). */
    val baseUrl: String
        get() {
            val configured = System.getProperty(BASE_URL_PROPERTY)?.trim()
            if (configured.isNullOrEmpty()) return DEFAULT_BASE_URL
            return if (configured.endsWith("/")) configured else "$configured/"
        }

    /** The host of [baseUrl], lowercase. */
    val host: String
        get() = URI(baseUrl).host.lowercase()
}
