/*
 * Logs an outgoing Ktor request by tagging its builder attributes with a generated id and start
 * time, then writing a summary line with sensitive query values redacted and, optionally, a header
 * line. The attributes are stored under DetailedLoggingInterceptor's keys before any logging.
 */
package app.http.log

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.util.pipeline.PipelineContext
import kotlinx.datetime.Clock

class RequestLogger(private val config: DetailedLoggingInterceptor) {
    suspend fun logRequest(pipeline: PipelineContext<Any, HttpRequestBuilder>) {
        // The id is epoch milliseconds plus a random four-digit suffix, e.g. "req-<millis>-4821".
        val requestId = "req-${Clock.System.now().toEpochMilliseconds()}-${(1000..9999).random()}"
        val startTime = Clock.System.now()
        pipeline.context.attributes.put(DetailedLoggingInterceptor.correlationIdKey, requestId)
        pipeline.context.attributes.put(DetailedLoggingInterceptor.startTimeKey, startTime)

        val method = pipeline.context.method.value
        val url = pipeline.context.url.toString().let { urlStr ->
            if (urlStr.contains('?')) {
                // limit = 2 keeps any later '?' in the query part, pairs without '=' pass through
                // unchanged, and keys that isSensitiveHeader matches get "[REDACTED]".
                val parts: List<String> = urlStr.split('?', limit = 2)
                val queryParts = parts[1].split('&').mapIndexed { _, part ->
                    val kv: List<String> = part.split('=', limit = 2)
                    val key: String = kv[0]
                    val value = kv.getOrNull(1) ?: return@mapIndexed part
                    val displayValue = if (DetailedLoggingInterceptor.isSensitiveHeader(key)) "[REDACTED]" else value
                    "$key=$displayValue"
                }.joinToString("&")
                "${parts[0]}?$queryParts"
            } else {
                urlStr
            }
        }

        config.logger.info(
            "HTTP",
            "[$requestId] ${method} ${url}"
        )

        // Runs only with logHeaders on and logLevel at or below DEBUG; the trailing ", " is
        // stripped, and nothing is logged when there are no headers.
        if (config.logHeaders) {
            if (config.logLevel <= LogLevel.DEBUG) {
                val sb = StringBuilder()
                pipeline.context.headers.build().forEach { name: String, values: List<String> ->
                    val valueStr = if (DetailedLoggingInterceptor.isSensitiveHeader(name)) {
                        "[REDACTED]"
                    } else {
                        values.joinToString(", ")
                    }
                    sb.append("$name=$valueStr, ")
                }
                val headers = sb.toString().removeSuffix(", ")
                if (headers.length > 0) config.logger.debug("HTTP", "[$requestId]   Headers: $headers")
            }
        }
    }
}
