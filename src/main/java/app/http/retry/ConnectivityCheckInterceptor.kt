/*
 * Stops a request before sending when NetworkMonitor reports no connection, throwing
 * NetworkGuardException instead of calling the next sender; otherwise the builder passes through
 * unchanged.
 */
package app.http.retry

import app.network.guard.NetworkGuardException
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.api.Send
import io.ktor.client.request.HttpRequestBuilder
import app.network.NetworkMonitor

/**
 * Fails a request before sending it when [networkMonitor] reports no
 * connection.
 */
internal class ConnectivityCheckInterceptor(
	private val networkMonitor: NetworkMonitor,
) {

    suspend fun intercept(sender: Send.Sender, requestBuilder: HttpRequestBuilder): HttpClientCall {
        if (!networkMonitor.isConnected()) {
            throw NetworkGuardException(
                "No internet connection available. Please check your network settings.",
                0
            )
        }
        // Only reached when connected; the call returned comes from the rest of the send chain.
        return sender.proceed(requestBuilder)
    }
}
