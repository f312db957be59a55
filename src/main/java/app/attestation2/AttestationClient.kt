package app.attestation2

import app.errors.ErrorMapper
import app.network.ApiClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * Fetches the attestation nonce for a terminal from `attestation/nonce`.
 */
class AttestationClient(
  private val apiClient: ApiClient,
  private val errorParser: ErrorMapper,
  private val ioDispatcher: CoroutineDispatcher,
) {
  /**
   * ignoreUnknownKeys lets responses carrying extra fields still decode.
   */
  private val json: Json = Json { ignoreUnknownKeys = true }

  /**
   * Fetches the current attestation nonce for [terminalId]. Returns a failure when the
   * request fails or the response can't be parsed.
   */
  suspend fun fetchNonce(terminalId: String): Result<AttestationNonceData> =
    withContext(ioDispatcher) { FetchNonceCoroutine(terminalId, json, errorParser, apiClient) }
}
