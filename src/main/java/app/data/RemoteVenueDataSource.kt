/*
 * Fetches the current terminal session from the backend and maps it to VenueData, returning
 * success or failure as a Result. Each of the three ApiClient result variants and any thrown
 * exception is logged. Failures are also sent to the crash reporter with a where=AUTH key before
 * the failure is returned. Cancellation is rethrown instead, so coroutine cancellation still
 * propagates.
 */
package app.data

import com.google.firebase.crashlytics.FirebaseCrashlytics as ErrorReporter
import app.network.ApiClient
import app.network.ApiResultError
import app.network.ApiResultFailure
import app.network.ApiResultSuccess
import app.runtime.CompositeHelper
import app.ui2.toNetworkErrorCode
import app.wallet.model.VenueData
import android.util.Log
import java.util.concurrent.CancellationException
import venue.dto.VenueDataResponseDto

internal class RemoteVenueDataSource(
  private val ledgerApiClient: ApiClient,
  compositeHelper: CompositeHelper,
) {
  suspend fun fetchSession(): Result<VenueData> {
    return try {
      Log.d(TAG, "Fetching session data from backend...")
      when (val sessionResult = ledgerApiClient.get("terminals/sessions/current", VenueDataResponseDto.serializer())) {
        is ApiResultSuccess -> {
          val mapped = CompositeHelper.fromDto(sessionResult.data)
          Log.d(TAG, "Session data fetched successfully from backend")
          Result.success(mapped)
        }
        is ApiResultFailure -> {
          // A non-success status becomes an IllegalStateException carrying that status, so the
          // caller receives the same message that is logged and reported.
          val errorMessage = "terminals/sessions/current failed (status=${sessionResult.status})"
          Log.e(TAG, errorMessage)
          val error = IllegalStateException(errorMessage)
          try {
            val reporter = ErrorReporter.getInstance()
            reporter.setCustomKey("where", "AUTH")
            reporter.recordException(error)
          } catch (_: Throwable) {
            // Reporting must not affect the result.
          }
          Result.failure(IllegalStateException(errorMessage))
        }
        is ApiResultError -> {
          val cause = sessionResult.cause
          Log.e(TAG, "Failed to fetch session data: ${cause.message}", cause)
          // The reported exception carries only the network error code of the cause, while the
          // caller still receives the original cause.
          val error = IllegalStateException("Failed to fetch session data: causeClass=${toNetworkErrorCode(cause).value()}")
          try {
            val reporter = ErrorReporter.getInstance()
            reporter.setCustomKey("where", "AUTH")
            reporter.recordException(error)
          } catch (_: Throwable) {
            // Reporting must not affect the result.
          }
          Result.failure(cause)
        }
      }
    } catch (ce: CancellationException) {
      // Kotlin coroutine cancellation uses this exception type, so rethrowing it ahead of the
      // generic catch keeps a cancelled fetch from becoming a failed Result.
      throw ce
    } catch (t: Exception) {
      Log.e(TAG, "Failed to fetch session data: ${t.message}", t)
      val error = IllegalStateException("Failed to fetch session data: causeClass=${toNetworkErrorCode(t).value()}")
      try {
        val reporter = ErrorReporter.getInstance()
        reporter.setCustomKey("where", "AUTH")
        reporter.recordException(error)
      } catch (_: Throwable) {
        // Reporting must not affect the result.
      }
      Result.failure(t)
    }
  }

  companion object {
    private const val TAG = "RemoteVenueDataSource"
  }
}
