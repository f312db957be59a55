/*
 * Registers detailed HTTP logging on a Ktor client. prepare builds the DetailedLoggingInterceptor
 * from defaults plus the caller's block, and install hooks it into two pipelines. Requests are
 * logged by RequestLogger in the first request phase, and responses are logged by
 * LoggingContinuation branch 0 after they are received, which also forwards them.
 */
package app.http.log

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.statement.HttpReceivePipeline
import io.ktor.client.statement.HttpResponse
import io.ktor.util.AttributeKey
import io.ktor.util.pipeline.PipelineContext

object LoggingPlugin : HttpClientPlugin<LoggingConfigBuilder, DetailedLoggingInterceptor> {
    override val key: AttributeKey<DetailedLoggingInterceptor>
        get() = DetailedLoggingInterceptor.interceptorKey

    override fun install(plugin: DetailedLoggingInterceptor, client: HttpClient) {
        val requestInterceptor = RequestLogger(plugin)
        // The Before phase comes first in the request pipeline, so the request is logged ahead of
        // later request phases.
        client.requestPipeline.intercept(HttpRequestPipeline.Phases.Before) { requestInterceptor.logRequest(this) }

        // The cast succeeds at runtime because a suspend lambda with a receiver is a two-argument
        // suspend function, so the pipeline context arrives as first and the response as second.
        @Suppress("UNCHECKED_CAST")
        val responseInterceptor = LoggingContinuation(0, plugin)
            as suspend PipelineContext<HttpResponse, Unit>.(HttpResponse) -> Unit
        client.receivePipeline.intercept(HttpReceivePipeline.Phases.After, responseInterceptor)
    }

    override fun prepare(block: LoggingConfigBuilder.() -> Unit): DetailedLoggingInterceptor {
        val builder = LoggingConfigBuilder()

        // Set defaults
        builder.logger = LeveledLogger(1)
        builder.level = LogLevel.DEBUG
        builder.logHeaders = true
        builder.logBody = true

        // Apply user configuration
        builder.block()

        return DetailedLoggingInterceptor(
            builder.logger,
            builder.level,
            builder.logHeaders,
            builder.logBody
        )
    }
}
