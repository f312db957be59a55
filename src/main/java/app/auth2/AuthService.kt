/*
 * Turns a login attempt into a typed Result. The domain request is copied into a DTO and posted to
 * auth/login, and each of the three ApiClient outcomes is translated: a success body becomes a
 * LoginResponse, an HTTP failure status becomes an auth error type, and a thrown cause becomes a
 * network or unexpected error. Every HTTP failure branch reads the server's text from the error
 * body through serverMessage, which decodes it with the injected parser's Json. A 429 status also
 * derives a retry delay from the Retry-After header.
 */
package app.auth2

import converters.Converters
import auth.remote.dto.LoginRequestDto
import auth.remote.dto.LoginResponseDto
import app.auth.login.LoginErrorParser as ErrorParser
import app.auth.login.LoginErrorParser.ErrorResponse
import app.network.ApiClient
import app.network.ApiResultError
import app.network.ApiResultFailure
import app.network.ApiResultSuccess
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * Authentication service that wraps the API client.
 *
 * Provides a login operation that sends credentials to auth/login
 * via [ApiClient] and maps success/failure responses to domain [auth.LoginResponse]
 * / [auth.AuthError].
 *
 * All state is provided through constructor injection and no mutable
 * fields exist.
 */
class AuthService internal constructor(
    private val apiClient: ApiClient,
    converters: Converters,
    private val errorParser: ErrorParser,
) {

    /**
     * Authenticates the user with the given credentials.
     *
     * Sends a POST request to auth/login via [ApiClient] and returns a [Result]
     * containing the [auth.LoginResponse] on success or an [auth.AuthError]
     * subtype on failure.
     *
     * @param request [auth.LoginRequest] with email and password
     * @return Result containing LoginResponse on success, AuthError on failure
     */
    suspend fun login(request: auth.LoginRequest): Result<auth.LoginResponse> {
        val dto = LoginRequestDto(email = request.email, password = request.password)
        return when (val result = apiClient.post("auth/login", dto, LoginRequestDto.serializer(), LoginResponseDto.serializer())) {
            is ApiResultSuccess<*> -> {
                // The cast depends on the LoginResponseDto serializer passed to post above,
                // because the success case is matched only as a star-projected type.
                val body = result.data as LoginResponseDto
                Result.success(
                    auth.LoginResponse(
                        accessToken = body.accessToken,
                        refreshToken = body.refreshToken,
                        tokenType = body.tokenType,
                        expiresIn = body.expiresIn,
                    ),
                )
            }

            is ApiResultFailure -> {
                // 400, 403, 404 and 500/502/503/504 become ServerError carrying the status, and
                // 401 becomes InvalidCredentials. Any other code, such as 409 or 418, falls
                // through to UnexpectedError.
                val error = when (result.status) {
                    400 -> auth.ServerError(
                        code = 400,
                        serverMessage = result.serverMessage(errorParser),
                    )
                    401 -> auth.InvalidCredentials(
                        serverMessage = result.serverMessage(errorParser),
                    )
                    403 -> auth.ServerError(
                        code = 403,
                        serverMessage = result.serverMessage(errorParser),
                    )
                    404 -> auth.ServerError(
                        code = 404,
                        serverMessage = result.serverMessage(errorParser),
                    )
                    429 -> {
                        // Retry-After may hold either delta-seconds or an RFC 1123 date. The
                        // header name is matched case-insensitively, and only the first value is
                        // used, after trimming.
                        val retryAfter = run {
                            val header = result.headers.entries
                                .firstOrNull { (key, _) -> key.equals("Retry-After", ignoreCase = true) }
                                ?.value
                                ?.firstOrNull()
                                ?.trim()

                            @Suppress("SwallowedException")
                            if (header.isNullOrEmpty()) {
                                // A missing or empty header defaults to 60 seconds.
                                60L
                            } else {
                                // A non-negative number is used as-is, so "120" gives 120. A
                                // negative number such as "-5" fails takeIf, is then tried as a
                                // date, fails to parse and ends at 60.
                                header.toLongOrNull()?.takeIf { it >= 0L } ?: try {
                                    val parsed = Instant.from(
                                        DateTimeFormatter.RFC_1123_DATE_TIME.parse(header),
                                    )
                                    // A date is turned into whole seconds from now, so a date 30 s
                                    // ahead gives 30 and a past date is clamped to 0.
                                    val now = Instant.now()
                                    (parsed.epochSecond - now.epochSecond).coerceAtLeast(0L)
                                } catch (_: DateTimeParseException) {
                                    60L
                                } catch (_: ArithmeticException) {
                                    60L
                                }
                            }
                        }
                        // The delay is capped at Int.MAX_VALUE before toInt, so "99999999999"
                        // becomes 2147483647 instead of wrapping to a wrong value.
                        auth.TooManyAttempts(
                            retryAfterSeconds = retryAfter.coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
                            serverMessage = result.serverMessage(errorParser),
                        )
                    }
                    500, 502, 503, 504 -> auth.ServerError(
                        code = result.status,
                        serverMessage = result.serverMessage(errorParser),
                    )
                    else -> auth.UnexpectedError(
                        serverMessage = result.serverMessage(errorParser),
                    )
                }

                Result.failure(error)
            }

            is ApiResultError -> {
                // SocketTimeoutException and UnknownHostException are IOException subclasses, so
                // every IOException ends as NetworkError. Any other cause becomes UnexpectedError
                // with the cause's message.
                val error = when (result.cause) {
                    is SocketTimeoutException,
                    is UnknownHostException,
                    is IOException,
                    -> auth.NetworkError()
                    else -> auth.UnexpectedError(result.cause.message)
                }
                Result.failure(error)
            }
        }
    }
}

/** Extracts the server's error text from a non-blank JSON error body, or null. */
internal fun ApiResultFailure.serverMessage(errorParser: ErrorParser): String? {
    // A null or blank body yields null. Otherwise the first non-null of error, message and detail
    // is returned, in that order.
    return body
        ?.let { bodyText ->
            if (bodyText.isBlank()) {
                null
            } else {
                try {
                    val decoded = errorParser.json.decodeFromString(ErrorResponse.serializer(), bodyText)
                    decoded.error ?: decoded.message ?: decoded.detail
                } catch (_: IllegalArgumentException) {
                    null
                }
            }
        }
}
