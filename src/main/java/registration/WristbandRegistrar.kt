package registration

import app.network.ApiClient
import app.network.ApiResultError
import app.network.ApiResultFailure
import app.network.ApiResultSuccess
import app.nfc.error.ApduException
import app.nfc.error.CardException
import app.nfc.error.ProtocolException
import app.nfc.error.ResponseException
import app.nfc.error.StatusException
import app.nfc.error.TransportException
import app.nfc.error.WrappedException
import app.nfc.error.WristbandRegistrationResult
import kotlinx.serialization.json.Json
import registration.dto.AssignErrorDto
import registration.dto.AtomicAssignRequestDto
import registration.dto.AtomicAssignResponseDto

/**
 * Registers a wristband to a consumer on the backend in one call (POST
 * events/{eventId}/instruments/atomic-assign): the backend finds or creates the consumer by email
 * and the instrument by NFC UID, and enrols one to the other.
 *
 * Failures come back as a [CardException] inside the Result, never thrown: the backend's refusals
 * by their error code, a 5xx as [StatusException], a transport or decoding error as
 * [WrappedException].
 */
class WristbandRegistrar(private val apiClient: ApiClient) {

    /** Error bodies are parsed leniently; a body that does not parse counts as no body. */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Assigns the wristband [cardUid] to the consumer ([email], [userName], [phone]) in the event
     * [venueId]. A blank phone is not sent. Repeating an assignment that already exists succeeds
     * with nothing created.
     */
    suspend fun register(
        cardUid: String,
        email: String,
        userName: String,
        phone: String?,
        venueId: String,
    ): Result<WristbandRegistrationResult> {
        val body = AtomicAssignRequestDto(
            nfcUid = cardUid,
            email = email,
            name = userName,
            phone = phone?.takeIf { it.isNotBlank() },
        )
        val response = apiClient.post(
            path = "events/$venueId/instruments/atomic-assign",
            body = body,
            bodySerializer = AtomicAssignRequestDto.serializer(),
            responseSerializer = AtomicAssignResponseDto.serializer(),
        )
        return when (response) {
            is ApiResultSuccess -> {
                val dto = response.data
                Result.success(
                    WristbandRegistrationResult(
                        tagId = dto.instrument.nfcUid,
                        instrumentId = dto.instrument.id,
                        consumerId = dto.consumer.id,
                        enrollmentId = dto.consumerEnrollment.id,
                        // The instrument belongs to the event it was assigned in; the wristband
                        // record keeps that id as its tenant.
                        tenantId = dto.instrument.eventId,
                        consumerEmail = dto.consumer.email,
                        createdConsumer = dto.createdConsumer,
                        createdInstrument = dto.createdInstrument,
                        reboundFromOfflineAnchor = dto.reboundFromOfflineAnchor ?: false,
                    ),
                )
            }
            is ApiResultFailure -> Result.failure(toCardException(response.status, response.body))
            is ApiResultError -> Result.failure(WrappedException(response.cause))
        }
    }

    /**
     * Maps a refusal by the backend's error code first (409 INSTRUMENT_ALREADY_ASSIGNED /
     * EMAIL_ALREADY_HAS_INSTRUMENT, 422 INVALID_INSTRUMENT_UID), then by status: 5xx is a server
     * error, anything else (422 VALIDATION_ERROR, 404 EVENT_NOT_FOUND, 401) carries the backend's
     * own message.
     */
    private fun toCardException(status: Int, body: String?): CardException {
        val error = body?.let {
            try {
                json.decodeFromString(AssignErrorDto.serializer(), it)
            } catch (e: Exception) {
                null
            }
        }
        return when (error?.code) {
            // The label names the consumer the wristband is already assigned to, when sent.
            "INSTRUMENT_ALREADY_ASSIGNED" -> ResponseException(error.details?.existingConsumerId, status)
            "EMAIL_ALREADY_HAS_INSTRUMENT" -> TransportException(status)
            "INVALID_INSTRUMENT_UID" -> ApduException(status)
            else -> if (status in 500..599) {
                StatusException(status)
            } else {
                ProtocolException(error?.error, status)
            }
        }
    }
}
