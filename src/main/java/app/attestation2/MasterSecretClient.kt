/*
 * Exposes master-secret registration as a suspend call that runs on the injected IO dispatcher.
 * Each call passes this client's Json, error mapper and API client to
 * RegisterMasterSecretCoroutine, which sends the request and checks the reply.
 */
package app.attestation2

import app.errors.ErrorMapper
import app.network.ApiClient
import attestation.challenge.AttestationChallenge
import attestation.challenge.MasterSecretRecord
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * Registers the terminal's attestation at `events/{eventId}/master-secret/terminal`
 * and returns the venue's 32-byte master secret as a [MasterSecretRecord].
 */
class MasterSecretClient(
  private val apiClient: ApiClient,
  private val errorParser: ErrorMapper,
  private val ioDispatcher: CoroutineDispatcher,
) {
  private val json: Json = Json { ignoreUnknownKeys = true }

  /**
   * Returns the Result from RegisterMasterSecretCoroutine unchanged.
   */
  suspend fun fetchMasterSecret(eventId: String, request: AttestationChallenge): Result<MasterSecretRecord> {
    return withContext(ioDispatcher) {
      RegisterMasterSecretCoroutine(eventId, request, json, errorParser, apiClient)
    }
  }
}
