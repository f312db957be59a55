package app.events

import app.balance3.InstrumentBalanceRepository
import app.balance4.BackendFailureReason
import app.balance4.InstrumentBalance
import app.balance4.PreloadBalanceException
import app.balance4.TokenBalanceSnapshot
import app.network.ApiResultError
import app.network.ApiResultFailure
import app.network.ApiResultSuccess
import instrument.balance.dto.InstrumentBalanceErrorDto
import java.math.BigDecimal
import kotlinx.serialization.json.Json

/**
 * Fetches the backend's balance of one wristband (instrument) in one event, with the preloads not
 * yet written onto it, as an [InstrumentBalance]. A failure is a [PreloadBalanceException] that
 * names the [BackendFailureReason].
 */
class PreloadBalanceFetcher(
    private val repository: InstrumentBalanceRepository,
) {
    private val errorJson = Json { ignoreUnknownKeys = true }

    suspend fun preload(eventId: String, instrumentId: String): Result<InstrumentBalance> =
        when (val result = repository.fetchBalance(eventId, instrumentId)) {
            is ApiResultSuccess -> {
                val dto = result.data
                try {
                    Result.success(
                        InstrumentBalance(
                            eventId = dto.eventId,
                            instrumentId = dto.instrumentId,
                            tokens = dto.tokens.mapTo(ArrayList()) { token ->
                                TokenBalanceSnapshot(
                                    tokenId = token.tokenId,
                                    tokenSymbol = token.tokenSymbol,
                                    materializedAmount = BigDecimal(token.materializedAmount),
                                    pendingPreloadAmount = BigDecimal(token.pendingPreloadAmount),
                                    totalAmount = BigDecimal(token.totalAmount),
                                    preloadIds = token.preloadIds,
                                )
                            },
                            computedAtEpoch = dto.computedAtEpoch,
                        ),
                    )
                } catch (e: NumberFormatException) {
                    // An amount that is not a number is an answer this terminal cannot use.
                    Result.failure(PreloadBalanceException(BackendFailureReason.OTHER))
                }
            }
            is ApiResultFailure -> Result.failure(PreloadBalanceException(failureReason(result)))
            is ApiResultError -> Result.failure(PreloadBalanceException(BackendFailureReason.TRANSPORT))
        }

    /**
     * 401 and 403 are a rejected session; the error body's code tells a missing preload from one
     * that cannot be applied yet; a 404 without such a code means there is no preload.
     */
    private fun failureReason(failure: ApiResultFailure): BackendFailureReason {
        if (failure.status == 401 || failure.status == 403) return BackendFailureReason.AUTH
        val code = failure.body?.let { body ->
            runCatching { errorJson.decodeFromString(InstrumentBalanceErrorDto.serializer(), body).code }.getOrNull()
        }
        return when {
            code.equals("QUOTE_NOT_PUBLISHABLE", ignoreCase = true) -> BackendFailureReason.QUOTE_NOT_PUBLISHABLE
            code.equals("NO_QUOTE", ignoreCase = true) -> BackendFailureReason.NO_QUOTE
            failure.status == 404 -> BackendFailureReason.NO_QUOTE
            else -> BackendFailureReason.OTHER
        }
    }
}
