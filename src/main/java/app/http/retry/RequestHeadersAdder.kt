/*
 * Appends request headers from a source chosen by kind: 0 casts source to ApiEnvironment and adds
 * fixed app and device headers, and any other value casts it to TerminalStateHolder and adds the
 * current tenant's headers. The cast runs on every add call, so a source that does not match kind
 * fails there.
 */
package app.http.retry

import android.os.Build
import android.provider.Settings
import app.config.ApiEnvironment
import io.ktor.client.plugins.api.OnRequestContext
import io.ktor.client.request.HttpRequestBuilder
import java.util.Locale
import java.util.TimeZone
import terminal.sync.TerminalStateHolder

internal class RequestHeadersAdder(
	private val source: Any,
	private val kind: Int
) {
    suspend fun add(context: OnRequestContext, requestBuilder: HttpRequestBuilder, content: Any) =
        when (kind) {
            0 -> addAppHeaders(requestBuilder)
            else -> addTenantHeaders(requestBuilder)
        }
	
	private fun addAppHeaders(requestBuilder: HttpRequestBuilder) {
		val contextHolder = (source as ApiEnvironment).deviceInfo.contextHolder
		val headers = mapOf(
			"X-App-Version" to "1.2.0",
			"X-Platform" to "Android"
		) + buildMap<String, String> {
			// Each lookup falls back to a default on exception, so one failure does not stop the
			// other headers.
			val deviceId = try {
				Settings.Secure.getString(contextHolder.appContext.contentResolver, "android_id")
			} catch (e: Exception) {
				null
			}
			
			put("X-Device-Id", deviceId ?: "unknown_device")
			
			put("X-Device-Model", try {
				// Capitalises the manufacturer, e.g. samsung with model X1 gives Samsung X1.
				Build.MANUFACTURER.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() } + " " + Build.MODEL
			} catch (e: Exception) {
				"Unknown Device"
			})
			put("X-OS-Version", try {
				Build.VERSION.RELEASE ?: "unknown"
			} catch (e: Exception) {
				"unknown"
			})
			put("Accept-Language", try {
				// Gives en-US, or just en when the locale has no country.
				Locale.getDefault().run { if (country.isNotEmpty()) "$language-$country" else language }
			} catch (e: Exception) {
				""
			})
			put("X-Timezone", try {
				TimeZone.getDefault().id
			} catch (e: Exception) {
				"UTC"
			})
		}
		
		headers.forEach { (k, v) ->
			requestBuilder.headers.append(k, v)
		}
	}
	
	/**
	 * Adds nothing when no tenant is set.
	 */
	private fun addTenantHeaders(requestBuilder: HttpRequestBuilder) {
		(source as TerminalStateHolder).currentTenant.value?.let {
			requestBuilder.headers.append("X-Tenant-Id", it.tenantId)
			requestBuilder.headers.append("X-Tenant-Path", it.tenantPath)
		}
	}
}
