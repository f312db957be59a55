package app.http.log

import app.http.retry.SensitiveHeaders
import io.ktor.client.statement.HttpResponse
import io.ktor.util.AttributeKey
import kotlinx.datetime.Instant

/**
 * Interceptor for detailed HTTP request/response logging.
 *
 * Logs:
 * - Response status code
 * - Response headers (debug level, when enabled)
 * - Request duration, with a warning for slow requests
 * - Correlation ID for retry tracking
 */
class DetailedLoggingInterceptor(
    val logger: LeveledLogger,
    val logLevel: LogLevel,
    val logHeaders: Boolean,
    val logBody: Boolean
) {
    companion object {
        val interceptorKey = AttributeKey<DetailedLoggingInterceptor>("DetailedLoggingInterceptor")
        val correlationIdKey = AttributeKey<String>("CorrelationId")
        val startTimeKey = AttributeKey<Instant>("StartTime")

        /**
         * Check if a header should be redacted from logs.
         */
        fun isSensitiveHeader(headerName: String): Boolean {
            // Header names match case-insensitively, as HTTP header names are, so "Authorization"
            // and "authorization" are both redacted.
            return SensitiveHeaders.sensitiveHeaderNames.any { 
                it.equals(headerName, ignoreCase = true) 
            }
        }

    }

    fun logResponse(
        method: String,
        response: HttpResponse,
        durationMs: Long
    ) {
        val statusCode = response.status.value
        // Statuses outside 2xx, 4xx and 5xx, such as 1xx and 3xx, get no marker.
        val statusEmoji = when (statusCode) {
            in 200..299 -> "\u2705" // 2xx Success
            in 400..499 -> "\u26a0\ufe0f" // 4xx Client error
            in 500..599 -> "\u274c" // 5xx Server error
            else -> ""
        }

        logger.info("HTTP", "[$method] ← $statusCode ${response.status.description} (${durationMs}ms) $statusEmoji")

        // Log response headers in debug mode
        if (logHeaders && logLevel <= LogLevel.DEBUG) {
            val headers = StringBuilder()
            // A sensitive header's values are all replaced by a single "***". Other headers with
            // several values are joined with ", ".
            response.headers.forEach { name, values ->
                val value = if (isSensitiveHeader(name)) "***" else values.joinToString(", ")
                headers.append(name).append(": ").append(value).append(", ")
            }
            // Remove trailing separator if present
            val cleanedHeaders = headers.toString().removeSuffix(", ")
            // A response with no headers yields an empty string, and then no debug line is
            // written.
            if (cleanedHeaders.isNotEmpty()) {
                logger.debug("HTTP", "[$method]   Response Headers: $cleanedHeaders")
            }
        }

        // Log slow requests (> 3s)
        if (durationMs > 3000) {
            // The check is strictly greater than 3000, so a request of exactly 3000ms is not
            // flagged.
            logger.warn("HTTP", "[$method] Slow request detected: ${durationMs}ms (threshold: 3000ms)")
        }
    }
}
