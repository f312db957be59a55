/*
 * Performs one GET of the attestation nonce for a terminal and turns the reply into a Result of
 * AttestationNonceData. A success body is decoded from raw JSON into the response DTO, then its
 * challenge is Base64-decoded and its expiry parsed. A failure in any of these steps becomes the
 * shared malformed-response failure. HTTP failures are mapped through the injected ErrorMapper,
 * and transport errors through ErrorMapper.toFailure.
 */
package app.attestation2

import android.util.Base64
import app.errors.ErrorMapper
import app.network.ApiClient
import app.network.ApiResultError
import app.network.ApiResultFailure
import app.network.ApiResultSuccess
import attestation.challenge.MalformedResponseException
import java.time.Instant
import java.time.format.DateTimeParseException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import mastersecret.dto.AttestationNonceResponseDto

internal suspend fun FetchNonceCoroutine(
  terminalId: String,
  json: Json,
  errorParser: ErrorMapper,
  apiClient: ApiClient,
): Result<AttestationNonceData> {
  val response = apiClient.get(
      path = "attestation/nonce",
      responseSerializer = JsonElement.serializer(),
      headers = mapOf("X-Auth-Subject-Type" to "app"),
      parameters = mapOf("terminal_id" to terminalId),
    )
    return when (response) {
      is ApiResultSuccess<*> -> {
        val element = response.data as JsonElement
        val dto = try {
          json.decodeFromJsonElement(AttestationNonceResponseDto.serializer(), element)
        } catch (e: CancellationException) {
          // Cancellation is rethrown so that coroutine cancellation still propagates and is not
          // reported as a malformed response.
          throw e
        } catch (_: SerializationException) {
          return Result.failure(MalformedResponseException.malformedResponse)
        } catch (_: IllegalArgumentException) {
          return Result.failure(MalformedResponseException.malformedResponse)
        }
        // Accept standard Base64 first, then URL-safe Base64.
        val challengeBytes: ByteArray? = try {
          Base64.decode(dto.challenge, Base64.NO_WRAP)
        } catch (_: IllegalArgumentException) {
          try {
            // The second attempt decodes text that uses the URL-safe alphabet, with '-' and '_' in
            // place of '+' and '/'.
            Base64.decode(dto.challenge, Base64.NO_WRAP or Base64.URL_SAFE)
          } catch (_: IllegalArgumentException) {
            null
          }
        }
        // A challenge that decodes to zero bytes is rejected in the same way as one that cannot be
        // decoded.
        if (challengeBytes == null || challengeBytes.isEmpty()) {
          Result.failure(MalformedResponseException.malformedResponse)
        } else {
          val expiresAt = try {
            Instant.parse(dto.expiresAt)
          } catch (_: DateTimeParseException) {
            // This return leaves the whole function from inside the else branch, so an unparsable
            // expiry yields a failure instead of a partly built result.
            return Result.failure(MalformedResponseException.malformedResponse)
          }
          Result.success(
            AttestationNonceData(
              nonceId = dto.nonceId,
              nonceSignatureBase64 = dto.nonceSignature,
              challenge = challengeBytes,
              expiresAt = expiresAt,
            )
          )
        }
      }
      is ApiResultFailure -> Result.failure(errorParser.fromHttpError(response.status, response.body))
      is ApiResultError -> Result.failure(ErrorMapper.toFailure(response.cause))
    }
  }
