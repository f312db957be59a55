/*
 * Fetches one instrument's balance within one event through the shared API client and logs a
 * BalanceFetched analytics event on every call. Each of the three result shapes is reduced to an
 * outcome, an optional error kind and an optional HTTP status, which go into the event along with
 * a latency bucket.
 */
package app.balance3

import app.analytics.AnalyticsTracker
import app.analytics.BalanceFetched
import app.analytics.BalanceResult
import app.analytics.ErrorKind
import app.analytics.LatencyTimer
import app.analytics.httpStatusBucket
import app.network.ApiClient
import app.network.ApiResult
import app.network.ApiResultError
import app.network.ApiResultFailure
import app.network.ApiResultSuccess
import instrument.balance.dto.InstrumentBalanceResponseDto

class InstrumentBalanceRepository(
    private val appApiClient: ApiClient,
    private val analyticsTracker: AnalyticsTracker
) {
    internal suspend fun fetchBalance(eventId: String, instrumentId: String): ApiResult<InstrumentBalanceResponseDto> {
        // Created before the request so that the latency bucket read afterwards covers the network
        // call.
        val timer = LatencyTimer()
        val endpoint = "events/$eventId/instruments/$instrumentId/balance"
        val result = appApiClient.get(endpoint, InstrumentBalanceResponseDto.serializer())
        // Success keeps its status with no error kind. ApiResultError carries no status, so it is
        // logged as UNAVAILABLE with a null status, kept apart from HTTP failures.
        val (balanceResult, errorKind, httpStatus) = when (result) {
            is ApiResultSuccess -> Triple(
                first = BalanceResult.SUCCESS,
                second = null,
                third = result.status
            )
            is ApiResultFailure -> {
                // Maps HTTP failure statuses to error kinds. For example, 503 falls in 500..599
                // and becomes UNAVAILABLE, while 400 or 409 become UNKNOWN.
                val kind = when (result.status) {
                    401 -> ErrorKind.UNAUTHENTICATED
                    403 -> ErrorKind.TERMINAL_NOT_AUTHORIZED
                    404 -> ErrorKind.EVENT_NOT_FOUND
                    in 500..599 -> ErrorKind.UNAVAILABLE
                    else -> ErrorKind.UNKNOWN
                }
                Triple(
                    first = BalanceResult.ERROR,
                    second = kind,
                    third = result.status
                )
            }
            is ApiResultError -> Triple(
                first = BalanceResult.ERROR,
                second = ErrorKind.UNAVAILABLE,
                third = null
            )
        }
        // Logging runs on every path, errors included, and before the return, so the latency
        // bucket also counts the mapping work.
        analyticsTracker.logEvent(
            BalanceFetched(
                result = balanceResult,
                errorKind = errorKind,
                httpStatusBucket = httpStatusBucket(httpStatus),
                latencyBucket = timer.currentLatencyBucket()
            )
        )
        // The caller gets the untouched ApiResult, not the analytics classification.
        return result
    }
}
