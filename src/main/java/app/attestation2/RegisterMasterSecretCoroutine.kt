/*
 * Posts a terminal's signed attestation for an event and turns the reply into a
 * MasterSecretRecord. The AttestationChallenge fields are copied into the request DTO, with the
 * security level sent by its enum name. A success reply must decode, name the same event UUID that
 * was requested, carry exactly 32 Base64-decoded secret bytes and give an ISO-8601 issue time. Any
 * mismatch gives the shared malformed-response failure. HTTP failures go through the injected
 * ErrorMapper and transport errors through ErrorMapper.toFailure.
 */
package app.attestation2

import android.util.Base64
import app.errors.ErrorMapper
import app.network.ApiClient
import app.network.ApiResultError
import app.network.ApiResultFailure
import app.network.ApiResultSuccess
import attestation.challenge.AttestationChallenge
import attestation.challenge.MalformedResponseException
import attestation.challenge.MasterSecretRecord
import java.nio.ByteBuffer
import java.time.Instant
import java.time.format.DateTimeParseException
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import mastersecret.dto.MasterSecretRequestDto
import mastersecret.dto.MasterSecretResponseDto

internal suspend fun RegisterMasterSecretCoroutine(
  eventId: String,
  request: AttestationChallenge,
  json: Json,
  errorParser: ErrorMapper,
  apiClient: ApiClient,
): Result<MasterSecretRecord> {
  val body =
    MasterSecretRequestDto(
      assertedNonceId = request.nonceId,
      nonceSignature = request.nonceSignatureBase64,
      holderSignature = request.challengeSignatureDerBase64,
      attestedKeyHashHex = request.attestedKeyHashHex,
      attestedPubkeyDerBase64 = request.attestedPubkeyDerBase64,
      securityLevel = request.securityLevel.name,
      terminalId = request.terminalId,
    )
  val response = apiClient.post(
      path = "events/%s/master-secret/terminal".format(eventId),
      body = body,
      bodySerializer = MasterSecretRequestDto.serializer(),
      responseSerializer = JsonElement.serializer(),
      headers = mapOf("X-Auth-Subject-Type" to "app"),
    )
    return when (response) {
      is ApiResultSuccess<*> -> {
        val element = response.data as JsonElement
        val dto =
          try {
            json.decodeFromJsonElement(MasterSecretResponseDto.serializer(), element)
          } catch (e: CancellationException) {
            // Cancellation is rethrown so that coroutine cancellation still propagates and is not
            // turned into a malformed-response failure.
            throw e
          } catch (_: SerializationException) {
            return Result.failure(MalformedResponseException.malformedResponse)
          } catch (_: IllegalArgumentException) {
            return Result.failure(MalformedResponseException.malformedResponse)
          }
        val requestedEventId =
          try {
            // The requested id is parsed only after a successful reply, so an eventId that is not
            // a UUID still sends a request and only then fails as malformed.
            UUID.fromString(eventId)
          } catch (_: IllegalArgumentException) {
            return Result.failure(MalformedResponseException.malformedResponse)
          }
        val dtoEventId =
          try {
            UUID.fromString(dto.eventId)
          } catch (_: IllegalArgumentException) {
            return Result.failure(MalformedResponseException.malformedResponse)
          }
        // Because parsed UUIDs are compared and not strings, the uppercase and lowercase forms of
        // the same id match.
        if (dtoEventId != requestedEventId) {
          return Result.failure(MalformedResponseException.malformedResponse)
        }
        val decodedSecret: ByteArray? =
          try {
            Base64.decode(dto.masterSecret, Base64.NO_WRAP)
          } catch (_: IllegalArgumentException) {
            null
          }
        if (decodedSecret == null) return Result.failure(MalformedResponseException.malformedResponse)
        // Only a secret of exactly 32 bytes is accepted. Standard Base64 for 32 bytes is 44
        // characters, ending in one '='.
        if (decodedSecret.size != 32) return Result.failure(MalformedResponseException.malformedResponse)
        // The venue id is the raw 16 bytes of the event UUID.
        val venueIdBytes =
          ByteBuffer.allocate(16)
            .putLong(dtoEventId.mostSignificantBits)
            .putLong(dtoEventId.leastSignificantBits)
            .array()
        val issuedAt =
          try {
            Instant.parse(dto.issuedAt)
          } catch (_: DateTimeParseException) {
            return Result.failure(MalformedResponseException.malformedResponse)
          }
        // venueId holds the 16 bytes of the event UUID in ByteBuffer's default big-endian order,
        // most significant half first. For example, 00000000-0000-0001-0000-000000000002 gives
        // bytes 7 = 1 and 15 = 2, with all other bytes zero.
        Result.success(
          MasterSecretRecord(
            venueId = venueIdBytes,
            secret = decodedSecret,
            keyVersion = dto.keyVersion,
            issuedAt = issuedAt,
          )
        )
      }
      is ApiResultFailure -> Result.failure(errorParser.fromHttpError(response.status, response.body))
      is ApiResultError -> Result.failure(ErrorMapper.toFailure(response.cause))
    }
  }
