/*
 * Exchanges a credential for a token through the API client on the given dispatcher and turns
 * every outcome into a Result. A blank credential fails before any request is sent, and a success
 * is checked for a non-blank access token. HTTP failures and thrown causes are mapped to
 * AuthException cases, and only cancellation leaves as an exception.
 */
package app.auth

import app.network.ApiClient
import app.auth.login.LoginErrorParser
import app.network.ApiResultError
import app.network.ApiResultFailure
import app.network.ApiResultSuccess
import bootstrap.auth.dto.ClientCredentialsRequestDto
import bootstrap.auth.dto.TokenResponseDto
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AuthRemoteDataSource(
    internal val apiClient: ApiClient,
    internal val errorParser: LoginErrorParser,
    private val ioDispatcher: CoroutineDispatcher,
) {
    internal suspend fun fetchToken(credential: String): Result<TokenResponseDto> {
        return withContext(ioDispatcher) {
            // A blank or whitespace-only credential fails here with MissingCredentials, so no
            // request is made.
            if (credential.isBlank()) {
                return@withContext Result.failure(AuthException.MissingCredentials)
            }

            val request = ClientCredentialsRequestDto(credential)

            val response = apiClient.post(
                "auth/token",
                request,
                ClientCredentialsRequestDto.serializer(),
                TokenResponseDto.serializer(),
            )

            when (response) {
                is ApiResultSuccess -> {
                    val dto = response.data
                    // A successful body with a blank access token still fails, and it keeps the
                    // response status so the caller can tell it apart from a transport error.
                    if (dto.accessToken.isBlank()) {
                        Result.failure(AuthException.UnexpectedError(response.status, "MalformedResponse"))
                    } else {
                        Result.success(dto)
                    }
                }

                is ApiResultFailure -> {
                    val status = response.status
                    Result.failure(
                        when (status) {
                            // Only 400 and 401 get their own cases. Any other status, such as 500,
                            // becomes UnexpectedError carrying that status.
                            400 -> AuthException.MissingCredentials
                            401 -> AuthException.Unauthorized
                            else -> AuthException.UnexpectedError(status, "UnexpectedStatus")
                        },
                    )
                }

                is ApiResultError -> {
                    val cause = response.cause
                    // Cancellation is rethrown rather than wrapped, so coroutine cancellation
                    // keeps reaching the caller.
                    if (cause is CancellationException) {
                        throw cause
                    }
                    val name = cause::class.simpleName ?: "Throwable"
                    Result.failure(
                        if (cause is SocketTimeoutException ||
                            cause is UnknownHostException ||
                            cause is SSLException ||
                            cause is IOException
                        ) {
                            // Any IOException, including the timeout, unknown-host and TLS
                            // subclasses, counts as a network error. Other throwables get an
                            // UnexpectedError with a null status.
                            AuthException.NetworkError(name)
                        } else {
                            AuthException.UnexpectedError(null, name)
                        },
                    )
                }
            }
        }
    }

}
