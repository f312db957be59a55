package app.network

import app.auth.TokenRefreshGuard
import app.auth.TokenStore
import app.cache.CacheConfig
import app.config.ApiEnvironment
import app.http.log.DetailedLoggingInterceptor
import app.http.log.LeveledLogger
import app.http.log.LogLevel
import app.http.log.LoggingPlugin
import app.http.retry.TokenRefreshPlugin
import app.http.retry.AuthPlugin
import app.http.retry.ConnectivityPlugin
import app.http.retry.HeadersPlugin
import app.http.retry.HostAllowlistPlugin
import app.http.retry.TenantHeadersPlugin
import app.network.NetworkMonitor
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import terminal.sync.TerminalStateHolder

/**
 * Creates [ApiClient] instances and configures the Ktor client pipeline: host allowlist,
 * connectivity, headers, authentication, logging, timeouts and JSON content negotiation.
 */
public class ApiClientBuilder internal constructor(
    private val environment: ApiEnvironment,
    private val networkMonitor: NetworkMonitor,
    private val clientFactory: HttpClientFactory,
    @Suppress("UNUSED_PARAMETER") cacheConfig: CacheConfig,
    private val logger: LeveledLogger,
    private val sessionTokenServiceProvider: () -> TokenStore?,
    private val sessionRepositoryProvider: () -> TerminalStateHolder?,
    private val authConfig: TokenRefreshGuard,
) {

    /**
     * Separate from ApiClient's own Json; this one backs ContentNegotiation and also skips unknown
     * keys.
     */
    private val serializer = Json { ignoreUnknownKeys = true }
    /**
     * Fixed at true, so the host allowlist below is always installed.
     */
    private val loggingEnabled: Boolean = true

    // ------------------------------------------------------------------
    // Build
    // ------------------------------------------------------------------

    /**
     * Applies the debug logging, timeout and JSON block of the network pipeline
     * ([DetailedLoggingInterceptor], [HttpTimeout], [ContentNegotiation]).
     */
    private fun HttpClientConfig<*>.installNetworkPlugins() {
        // Installed only when the environment's debug flag is on; then headers and bodies are
        // logged at DEBUG level.
        if (environment.debugFlags.isLoggingEnabled()) {
            install(LoggingPlugin) {
                logger = this@ApiClientBuilder.logger
                level = LogLevel.DEBUG
                logHeaders = true
                logBody = true
            }
        }
        install(HttpTimeout) {
            // 60 s when extended, otherwise 30 s (30 × 1000 = 30000 ms); connect, request and
            // socket timeouts always match.
            connectTimeoutMillis = (if (environment.timeouts.isExtended) 60L else 30L) * 1000
            requestTimeoutMillis = (if (environment.timeouts.isExtended) 60L else 30L) * 1000
            socketTimeoutMillis = (if (environment.timeouts.isExtended) 60L else 30L) * 1000
        }
        install(ContentNegotiation) { json(serializer) }
    }

    /**
     * Adds the default plugins to the config: host allowlist, connectivity and headers.
     */
    private fun HttpClientConfig<*>.installDefaultPlugins() {
        if (loggingEnabled) {
            install(HostAllowlistPlugin.hostAllowlistInterceptor)
        }
        install(ConnectivityPlugin.connectivityInterceptor) {
            networkState = this@ApiClientBuilder.networkMonitor
        }
        install(HeadersPlugin.headersInterceptor) {
            session = this@ApiClientBuilder.environment
        }
    }

    /**
     * Builds an authenticated [ApiClient].
     *
     * @param clientLogger Logger for HTTP request/response diagnostics.
     * @return A configured [ApiClient] ready for use.
     * @throws IllegalArgumentException if no session token service or session repository is wired.
     */
    public fun createAuthenticatedClient(
        clientLogger: LeveledLogger,
    ): ApiClient {
        // Validate mandatory configuration before creating the client.
        val _validated = requireNotNull(sessionTokenServiceProvider()) {
            "createAuthenticatedClient() requires a SessionTokenService. " +
                "Wire sessionTokenServiceProvider on HttpClientFactory (typically via Koin's getOrNull())."
        }
        // Both providers are checked before any client is built, so a missing one throws
        // IllegalArgumentException and nothing is created.
        val _validatedRepo = requireNotNull(sessionRepositoryProvider()) {
            "createAuthenticatedClient() requires a SessionRepository. " +
                "Wire sessionRepositoryProvider on HttpClientFactory (typically via Koin's getOrNull())."
        }
        // Plugins are installed in this order: defaults, then auth and the tenant headers, then
        // logging, timeout and JSON.
        val client = clientFactory.createClient {
            installDefaultPlugins()
            installAuth(_validated)
            install(TenantHeadersPlugin.tenantHeadersInterceptor) {
                config = _validatedRepo
            }
            installNetworkPlugins()
        }
        // The base URL ends with "/", so resolveUrl appends a relative path such as "users"
        // directly.
        return ApiClient(
            httpClient = client,
            baseUrl = app.config.ApiEndpoint.baseUrl,
            logger = clientLogger,
        )
    }

    // ------------------------------------------------------------------
    // Private install helpers — shared plugin installation logic
    // ------------------------------------------------------------------

    /**
     * Installs the bearer token plugin and the auth middleware, both bound to [tokenService] and
     * the builder's [authConfig]; the middleware also gets the [networkMonitor].
     */
    private fun HttpClientConfig<*>.installAuth(
        tokenService: TokenStore,
    ) {
        // Both auth plugins share the same token service and authConfig instance.
        install(AuthPlugin.authInterceptor) {
            token = tokenService
            session = this@ApiClientBuilder.authConfig
        }
        install(TokenRefreshPlugin.tokenRefreshInterceptor) {
            token = tokenService
            session = this@ApiClientBuilder.authConfig
            networkState = this@ApiClientBuilder.networkMonitor
        }
    }

}
