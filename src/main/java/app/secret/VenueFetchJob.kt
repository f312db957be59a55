/*
 * Looks up a venue's master secret record: the venue ID string is parsed as a UUID, packed into 16
 * bytes and hex-encoded into a cache key. Under the repository mutex it tries the in-memory map,
 * then the local store (caching what it loads), and falls back to repository.fetch; forceRefresh
 * skips both lookups. A hit also sets the current key and publishes a LoadedRecord.
 */
package app.secret

import attestation.challenge.LoadedRecord
import attestation.challenge.MasterSecretException
import attestation.challenge.MasterSecretRecord
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.nio.ByteBuffer
import java.util.UUID

class VenueFetchJob(
    private val repository: MasterSecretRepo,
    private val venueId: String,
    private val forceRefresh: Boolean,
) {

    suspend fun run(): Result<MasterSecretRecord> {
        val bytes =
            try {
                UUID.fromString(venueId).let { uuid ->
                    ByteBuffer
                        .allocate(16)
                        .apply {
                            // ByteBuffer is big-endian by default, so the bytes follow the UUID's
                            // canonical order.
                            putLong(uuid.mostSignificantBits)
                            putLong(uuid.leastSignificantBits)
                        }.array()
                }
            } catch (e: IllegalArgumentException) {
                // Malformed IDs fail here, before any repository access or locking.
                null
            } ?: return Result.failure(MasterSecretException(IllegalArgumentException(ERR_INVALID_UUID)))

        val key = repository.toHex(bytes)
        return repository.mutex.withLock {
            // Memory cache first, then the local store; a forced refresh skips both.
            val cached =
                if (forceRefresh) {
                    null
                } else {
                    repository.entriesByKey[key]
                        ?: withContext(repository.store.ioDispatcher) { repository.store.loadSecret(key) }
                            ?.also { repository.entriesByKey[key] = it }
                }
            cached?.let {
                repository.currentKey = key
                repository.state.value = LoadedRecord(it.venueId, it.keyVersion, it.issuedAt)
                Result.success(it)
            } ?: repository.fetch(venueId, key)
        }
    }

    private companion object {
        const val ERR_INVALID_UUID = "Invalid venueId UUID"
    }
}
