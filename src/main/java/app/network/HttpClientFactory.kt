package app.network

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp

/**
 * Creates the Ktor clients of the app on the OkHttp engine; [createClient] applies the caller's
 * configuration (plugins, timeouts, content negotiation) to each new client.
 */
class HttpClientFactory {

    fun createClient(block: HttpClientConfig<*>.() -> Unit): HttpClient = HttpClient(OkHttp) {
        block()
    }
}
