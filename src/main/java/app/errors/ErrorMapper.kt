/*
 * Turns failures from remote enrollment calls into the app's RemoteException2 types. Thrown
 * exceptions go through the static toFailure. HTTP errors go through fromHttpError, which reads an
 * optional JSON error body to pick a specific exception for each status code.
 */
package app.errors

import attestation.challenge.AttestationRejectedException
import attestation.challenge.AuthTokenRejectedException
import attestation.challenge.BackendKekUnwrapException
import attestation.challenge.NetworkFailure
import attestation.challenge.NonceReplayedException
import attestation.challenge.RemoteException2
import attestation.challenge.ServerRejected
import attestation.challenge.SubjectTypeNotPermittedException
import attestation.challenge.UnexpectedFailure
import attestation.challenge.VenueNotActiveException
import attestation.challenge.VenueUnknownException
import kotlinx.serialization.json.Json
import provisioning.dto.EnrollErrorDto
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException

class ErrorMapper(private val json: Json) {

    companion object {
        /**
         * Cancellation is rethrown, not mapped, so coroutine cancellation keeps propagating.
         * Timeout, DNS and TLS errors are all IOException subtypes and map the same way as any
         * IOException.
         */
        fun toFailure(t: Throwable): RemoteException2 = when (t) {
            is CancellationException -> throw t
            is SocketTimeoutException -> NetworkFailure(t)
            is UnknownHostException -> NetworkFailure(t)
            is SSLException -> NetworkFailure(t)
            is IOException -> NetworkFailure(t)
            else -> UnexpectedFailure(t)
        }
    }

    fun fromHttpError(code: Int, body: String?): RemoteException2 {
        // A null or blank body gives no error code. A body that fails to decode as EnrollErrorDto
        // also gives null, because kotlinx serialization errors extend IllegalArgumentException.
        val errorCode = body
            ?.takeIf { it.isNotBlank() }
            ?.let {
                try {
                    json.decodeFromString(EnrollErrorDto.serializer(), it).code
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
        // Known (status, code) pairs map to shared exception instances. For example, 403 with
        // "ATTESTATION_REPLAYED" gives nonceReplayed. Anything else, such as 403 with "OTHER",
        // gives ServerRejected(403, "OTHER").
        return when (code) {
            401 -> AuthTokenRejectedException.authTokenRejected
            403 -> when (errorCode) {
                "ATTESTATION_INVALID" -> AttestationRejectedException.attestationRejected
                "ATTESTATION_REPLAYED" -> NonceReplayedException.nonceReplayed
                "FORBIDDEN_SUBJECT_TYPE" -> SubjectTypeNotPermittedException.subjectTypeNotPermitted
                else -> ServerRejected(code, errorCode)
            }
            404 -> when (errorCode) {
                "EVENT_NOT_FOUND" -> VenueUnknownException.venueUnknown
                "EVENT_NOT_ACTIVE" -> VenueNotActiveException.venueNotActive
                else -> ServerRejected(code, errorCode)
            }
            // Both branches give the same result, so every 503 maps to backendKekUnwrapFailed
            // whatever the error code.
            503 -> when (errorCode) {
                "KEK_UNWRAP_FAILED" -> BackendKekUnwrapException.backendKekUnwrapFailed
                else -> BackendKekUnwrapException.backendKekUnwrapFailed
            }
            else -> ServerRejected(code, errorCode)
        }
    }
}
