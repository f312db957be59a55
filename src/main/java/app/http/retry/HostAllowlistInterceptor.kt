/*
 * Rejects any request whose URL host HostFilter.isOwnHost does not accept, by throwing
 * NetworkGuardException before the next sender runs; accepted requests continue down the send
 * chain unchanged.
 */
package app.http.retry

import app.network.guard.NetworkGuardException
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.api.Send
import io.ktor.client.request.HttpRequestBuilder
import app.ui2.HostFilter

/**
 * Rejects requests whose host is not accepted by [HostFilter].
 */
internal class HostAllowlistInterceptor {

	suspend fun intercept(sender: Send.Sender, requestBuilder: HttpRequestBuilder): HttpClientCall {
		// Only the host is checked; scheme, port and path play no part.
		val host = requestBuilder.url.host
		if (!HostFilter.isOwnHost(host)) {
			throw NetworkGuardException(
				"Request host '$host' is not in the Exampleco allowlist " +
						"(exampleco.example or *.exampleco.example). Configure your " +
						"SecurityConfigProviderContract implementation with allowNonExamplecoHosts = true " +
						"in a debug build to bypass.",
			)
		}
		return sender.proceed(requestBuilder)
	}
}
