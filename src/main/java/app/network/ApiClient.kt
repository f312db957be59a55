package app.network

import app.http.log.LeveledLogger
import app.network.guard.NetworkGuardException
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentLength
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * HTTP client bound to a specific base URL.
 * Created via [ApiClientBuilder.createAuthenticatedClient].
 *
 * [get] and [post] translate every outcome into an [ApiResult] value and never throw for
 * HTTP/transport failures:
 *  - 2xx -> [ApiResultSuccess] with the decoded body and response metadata.
 *  - non-2xx -> [ApiResultFailure] with status, the full headers map, and the raw response body
 *    String. Error bodies are not decoded; callers pass the body to their own deserializer if needed.
 *  - transport error / oversized response / decoding error -> [ApiResultError].
 *
 * Coroutine cancellation is always rethrown.
 */
public class ApiClient internal constructor(
    private val httpClient: HttpClient,
    private val baseUrl: String,
    private val logger: LeveledLogger,
) {

    /**
     * Unknown keys in responses are skipped, so extra server fields do not turn a success into
     * ApiResultError.
     */
    private val serializer: Json = Json { ignoreUnknownKeys = true }

    /**
     * Sends a GET request with caller-supplied headers and query parameters. Returns an [ApiResult]
     * (never throws for HTTP/transport failures). Reserved library-managed names in [headers] are
     * ignored.
     */
    public suspend fun <T : Any> get(
        path: String,
        responseSerializer: KSerializer<T>,
        headers: Map<String, String> = emptyMap(),
        parameters: Map<String, String> = emptyMap(),
    ): ApiResult<T> {
        return execute(responseSerializer) {
            val resolvedUrl = resolveUrl(path)
            httpClient.get(resolvedUrl) {
                applyHeaders(this, headers)
                applyParameters(this, parameters)
            }
        }
    }

    /**
     * Sends a POST request with a JSON body.
     * Never throws for HTTP/transport failures (returns [ApiResultFailure] with a raw body string for
     * typed error parsing by the caller). Optional per-request [headers] and [parameters] may be
     * supplied; reserved library-managed names in [headers] are ignored.
     */
    public suspend fun <TRequest : Any, TResponse : Any> post(
        path: String,
        body: TRequest,
        bodySerializer: KSerializer<TRequest>,
        responseSerializer: KSerializer<TResponse>,
        headers: Map<String, String> = emptyMap(),
        parameters: Map<String, String> = emptyMap(),
    ): ApiResult<TResponse> {
        return execute(responseSerializer) {
            // The body is sent as pre-encoded JSON text.
            val bodyText = serializer.encodeToString(bodySerializer, body)
            val resolvedUrl = resolveUrl(path)
            httpClient.post(resolvedUrl) {
                contentType(ContentType.Application.Json)
                applyHeaders(this, headers)
                applyParameters(this, parameters)
                setBody(bodyText)
            }
        }
    }

    /**
     * Runs the request block and turns the outcome into an [ApiResult], never throwing for
     * HTTP/transport failures. Cancellation is rethrown.
     */
    private suspend fun <T : Any> execute(
        responseSerializer: KSerializer<T>,
        execute: suspend () -> HttpResponse,
    ): ApiResult<T> {
        // CancellationException is a Throwable, so its catch must come first; otherwise the
        // generic branch would turn cancellation into ApiResultError.
        val response = try {
            execute()
        } catch (e: CancellationException) {
            // NEVER swallow coroutine cancellation — rethrow so the scope can wind down.
            throw e
        } catch (e: Throwable) {
            // Transport error / timeout / anything else — wrap, do not crash the caller.
            return ApiResultError(e)
        }
        // Built before the status check so that success and failure both carry it; a repeated
        // header keeps all its values as a list.
        val headers = response.headers.entries().associate { it.key to it.value.toList() }
        val status = response.status.value
        // Runs before any body read and for every status, so an oversized error response yields
        // ApiResultError rather than ApiResultFailure.
        checkContentLength(response)?.let { return ApiResultError(it) }
        return if (response.status.isSuccess()) {
            try {
                // Malformed JSON or a missing required field lands in the catch below and becomes
                // ApiResultError.
                val bodyText: String = response.bodyAsText()
                ApiResultSuccess(
                    data = serializer.decodeFromString(responseSerializer, bodyText),
                    status = status,
                    headers = headers,
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                ApiResultError(e)
            }
        } else {
            // Read the body as text only — no auto-decoding of error bodies.
            val bodyText: String? = try {
                response.bodyAsText()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // An unreadable error body still yields ApiResultFailure with its status, just
                // with a null body.
                null
            }
            ApiResultFailure(status = status, body = bodyText, headers = headers)
        }
    }

    // Rejects a response whose declared Content-Length exceeds the library cap (10 MiB).
    private fun checkContentLength(response: HttpResponse): NetworkGuardException? {
        val declared = response.contentLength()
        // A response without a Content-Length header gives null here and passes; 10_485_760 is 10
        // × 1024 × 1024.
        if (declared != null && declared > 10_485_760L) {
            return NetworkGuardException(
                "Response Content-Length $declared bytes exceeds library cap of " +
                    "10485760 bytes.",
            )
        }
        return null
    }

    private fun applyHeaders(builder: HttpRequestBuilder, headers: Map<String, String>) {
        headers.forEach { (key, value) ->
            if (reservedHeaders.any { it.equals(key, ignoreCase = true) }) {
                logger.warn(
                    "ApiNetwork",
                    "Ignoring per-request header '$key': this header is managed by the " +
                        "library interceptor chain and cannot be overridden per request.",
                )
                return@forEach
            }
            builder.header(key, value)
        }
    }

    private fun applyParameters(builder: HttpRequestBuilder, parameters: Map<String, String>) {
        parameters.forEach { (key, value) ->
            builder.parameter(key, value)
        }
    }

    /** Resolves a request path to a URL, treating an absolute `http(s)://` path as a root escape. */
    private fun resolveUrl(path: String): String {
        // Absolute URL given as the path → use it as-is.
        if (path.startsWith("http://") || path.startsWith("https://")) return path
        return when {
            // Both sides have a slash, so one is dropped: a base ending "v1/" plus "/users" gives
            // "v1/users".
            baseUrl.endsWith("/") && path.startsWith("/") -> baseUrl + path.removePrefix("/")
            // Exactly one side has the slash, so plain concatenation gives a single separator.
            baseUrl.endsWith("/") || path.startsWith("/") -> baseUrl + path
            else -> "$baseUrl/$path"
        }
    }

    private companion object {

        /** Headers managed exclusively by the library interceptors; ignored if callers pass them. */
        private val reservedHeaders = setOf(
            "Authorization", "X-Tenant-Id", "X-Tenant-Path", "X-App-Version",
            "X-Platform", "X-Device-Id", "X-Device-Model", "X-OS-Version",
            "X-Timezone", "Accept-Language",
        )
    }
}
