package app.attestation

import app.auth.AuthRepository
import provisioning.dto.EnrollErrorDto
import provisioning.dto.EnrollKeyRequestDto
import provisioning.dto.EnrollKeyResponseDto
import app.enrollment.ServerException
import app.network.ApiClient
import app.network.ApiResultError
import app.network.ApiResultFailure
import app.network.ApiResultSuccess
import app.serialization.SerializerHolder
import app.auth.AuthException.MissingCredentials as BootstrapApiKeyMissingException
import app.auth.AuthException.Unauthorized as BootstrapCredentialRejectedException
import app.auth.AuthException.NetworkError as NetworkException
import app.auth.AuthException.UnexpectedError as ServerFailureException
import app.auth.AuthException as TokenAcquisitionException
import app.enrollment.AttestationChainRejectedException.attestationChainRejected
import app.enrollment.AuthTokenRejectedException.authTokenRejected
import app.enrollment.BackendUnavailableException.backendUnavailable
import app.enrollment.BootstrapApiKeyMissingException.bootstrapApiKeyMissing
import app.enrollment.BootstrapCredentialRejectedException.bootstrapCredentialRejected
import app.enrollment.KeyHashRejectedException.keyHashRejected
import app.enrollment.MalformedJsonRejectedException.malformedJsonRejected
import app.enrollment.NetworkFailure
import app.enrollment.OversizedPayloadRejectedException.oversizedPayloadRejected
import app.enrollment.RateLimited
import app.enrollment.SecurityLevelRejectedException.securityLevelRejected
import app.enrollment.ServerRejected
import app.enrollment.SubjectTypeNotPermittedException.subjectTypeNotPermitted
import app.enrollment.TerminalBoundToOtherKeyException.terminalBoundToOtherKey
import app.enrollment.UnknownFailure
import credentials.CredentialsStore
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

/**
 * HTTP-backed enroller calling the backend `terminals/{id}/attested-keys/enroll` endpoint.
 *
 * Maps backend error codes to typed [EnrollmentFailure]s so callers never
 * see raw HTTP status codes.
 */
class AttestationEnroller(
    private val apiClient: ApiClient,
    private val errorParser: SerializerHolder,
    private val appCredentialsStore: CredentialsStore,
    private val appTokenProvider: AuthRepository,
    private val dispatcher: CoroutineDispatcher,
) {

    /**
     * Submits [request] to the enrollment endpoint for [terminalId] and maps
     * the result to a [Result].
     *
     * Flow:
     * 1. Loads the bootstrap credentials from [appCredentialsStore].
     * 2. If the API key is absent or blank, returns [EnrollmentFailure.BootstrapApiKeyMissing].
     * 3. Requests a token from [appTokenProvider]; any failure is captured into a
     *    failure result rather than thrown. Cancellation is rethrown.
     * 4. Calls [ApiClient.post] for the enrollment endpoint.
     * 5. Maps [ApiResult.Success] to a success; maps the HTTP status + error-body code
     *    from [ApiResult.Failure] to the appropriate failure reason, including parsing
     *    the Retry-After header for [EnrollmentFailure.RateLimited].
     * 6. Transport errors ([ApiResult.Error]) map to typed failure reasons.
     */
    internal suspend fun enroll(terminalId: String, request: EnrollKeyRequestDto): Result<EnrollKeyResponseDto> =
        withContext(dispatcher) {
            // Step 1 & 2 — fetch the bootstrap API key; fail fast if absent or blank.
            val apiKey = appCredentialsStore.loadApiCredentials()?.apiKey
            // An empty or whitespace-only key is treated the same as no key at all, and no token
            // or network call is made.
            if (apiKey.isNullOrBlank()) {
                return@withContext Result.failure(bootstrapApiKeyMissing)
            }

            // Step 3 — obtain a token; failures become failure results.
            try {
                // Cancellation is caught before the Throwable clause below, so a cancelled
                // coroutine keeps cancelling instead of being reported as UnexpectedFailure.
                appTokenProvider.requestToken()
            } catch (e: CancellationException) {
                throw e
            } catch (e: TokenAcquisitionException) {
                // Token faults go through the same mapping as transport errors, so a missing or
                // rejected bootstrap credential gives the same failure type either way.
                return@withContext Result.failure(mapException(e) ?: UnknownFailure(e))
            } catch (e: Throwable) {
                return@withContext Result.failure(UnknownFailure(e))
            }

            // terminalId is inserted as given, so "T-1" becomes
            // "terminals/T-1/attested-keys/enroll".
            val path = "terminals/%s/attested-keys/enroll".format(terminalId)
            when (
                val result = apiClient.post(
                    path,
                    request,
                    EnrollKeyRequestDto.serializer(),
                    EnrollKeyResponseDto.serializer(),
                )
            ) {
                // Step 4 → Step 5 — map Success and all non-2xx Failure cases.
                is ApiResultSuccess -> {
                    Result.success(result.data)
                }
                is ApiResultFailure -> {
                    // Parse the backend error-code body for the specific 400/403 reason
                    // codes; absent or malformed body proceeds with errorCode = null.
                    val errorCode = result.body
                        ?.takeIf { it.isNotBlank() }
                        ?.let {
                            try {
                                // kotlinx.serialization's SerializationException extends
                                // IllegalArgumentException, so malformed or mismatched JSON gives
                                // a null code instead of throwing.
                                errorParser.json.decodeFromString<EnrollErrorDto>(it).code
                            } catch (e: IllegalArgumentException) {
                                null
                            }
                        }
                    // Only 400 and 403 look at the error code. An unknown or missing code keeps
                    // both status and code in ServerRejected for the caller.
                    val enrollmentError = when (result.status) {
                        // HTTP 400
                        400 -> when (errorCode) {
                            "INVALID_CERT_CHAIN" -> attestationChainRejected
                            "INVALID_KEY_HASH" -> keyHashRejected
                            "INVALID_JSON" -> malformedJsonRejected
                            "PAYLOAD_TOO_LARGE" -> oversizedPayloadRejected
                            "WRONG_SECURITY_LEVEL" -> securityLevelRejected
                            else -> ServerRejected(status = result.status, code = errorCode)
                        }
                        // HTTP 401
                        401 -> authTokenRejected
                        // HTTP 403
                        403 -> when (errorCode) {
                            "FORBIDDEN_SUBJECT_TYPE" -> subjectTypeNotPermitted
                            "TERMINAL_BINDING_MISMATCH" -> terminalBoundToOtherKey
                            else -> ServerRejected(status = result.status, code = errorCode)
                        }
                        // HTTP 413
                        413 -> oversizedPayloadRejected
                        // HTTP 429 — extract Retry-After header (seconds or HTTP-date).
                        429 -> {
                            // Header names are compared case-insensitively, as HTTP requires, and
                            // only the first value of the header is used.
                            val retryAfterSeconds = result.headers.entries
                                .firstOrNull { it.key.equals("Retry-After", ignoreCase = true) }
                                ?.value
                                ?.firstOrNull()
                                ?.trim()
                                ?.takeIf { it.isNotEmpty() }
                                ?.let { raw ->
                                    // A number is taken as delta-seconds (negative values are dropped);
                                    // anything else is parsed as an HTTP-date and turned into the
                                    // non-negative number of seconds until then. Unparseable values give null.
                                    val seconds = raw.toLongOrNull()
                                    if (seconds != null) {
                                        // "120" gives 120 and "-5" gives null, so a negative delay
                                        // is never reported.
                                        seconds.takeIf { it >= 0L }
                                    } else {
                                        try {
                                            // The HTTP-date is measured against the local clock. A
                                            // date already past gives 0 rather than a negative
                                            // wait.
                                            val delta = Instant.from(DateTimeFormatter.RFC_1123_DATE_TIME.parse(raw))
                                                .epochSecond - Instant.now().epochSecond
                                            if (delta > 0L) delta else 0L
                                        } catch (e: DateTimeParseException) {
                                            null
                                        } catch (e: ArithmeticException) {
                                            null
                                        }
                                    }
                                }
                            // retryAfterSeconds is null when the header is absent, blank or
                            // unreadable. RateLimited is still returned in that case.
                            RateLimited(retryAfterSeconds)
                        }
                        // HTTP 503
                        503 -> backendUnavailable
                        // All other statuses.
                        else -> ServerRejected(status = result.status, code = errorCode)
                    }
                    Result.failure(enrollmentError)
                }
                // Step 6 — transport errors from ApiClient.
                is ApiResultError -> {
                    // This runs before the IOException checks. A token fault surfacing through
                    // ApiClient, including NetworkException, then maps exactly as in the token
                    // step instead of falling through to the generic cases below.
                    mapException(result.cause)?.let { return@withContext Result.failure(it) }
                    val cause = result.cause
                    // Rethrown so a cancelled coroutine is not reported as UnexpectedFailure by
                    // the else branch below.
                    if (cause is CancellationException) throw cause
                    // SocketTimeoutException, UnknownHostException and SSLException are all
                    // IOExceptions, so every IO failure ends as NetworkFailure carrying the
                    // original cause.
                    val networkError = when (cause) {
                        is SocketTimeoutException -> NetworkFailure(cause)
                        is UnknownHostException -> NetworkFailure(cause)
                        is SSLException -> NetworkFailure(cause)
                        is IOException -> NetworkFailure(cause)
                        // Anything that is not an IO failure is surfaced as unexpected.
                        else -> UnknownFailure(cause)
                    }
                    Result.failure(networkError)
                }
            }
        }

    /**
     * Maps a [TokenAcquisitionException] to the matching [EnrollmentFailure].
     * Returns null for any other [Throwable].
     */
    private fun mapException(t: Throwable): ServerException? = when (t) {
        is TokenAcquisitionException -> when (t) {
            is BootstrapApiKeyMissingException -> bootstrapApiKeyMissing
            is BootstrapCredentialRejectedException -> bootstrapCredentialRejected
            is NetworkException -> NetworkFailure(t)
            is ServerFailureException -> UnknownFailure(t)
        }
        else -> null // Not a token-acquisition fault.
    }

}
