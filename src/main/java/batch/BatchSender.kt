package batch

import app.network.ApiClient
import app.network.ApiResultError
import app.network.ApiResultFailure
import app.network.ApiResultSuccess
import app.transaction.sync.TransactionSyncItemDto
import app.transaction.sync.TransactionSyncRequestDto
import app.transaction.sync.TransactionSyncResponseDto
import java.io.IOException

/**
 * Sends batches of transaction sync items to the backend.
 */
class BatchSender(private val apiClient: ApiClient?) {

    /**
     * Posts [items] as one batch and returns the per-item results. Throws when no client is
     * configured, on a transport failure, or when the server rejects the whole batch (non-2xx);
     * the caller then re-queues the batch.
     */
    suspend fun send(items: List<TransactionSyncItemDto>): TransactionSyncResponseDto {
        val client = apiClient ?: throw IllegalStateException("No API client configured for transaction sync")
        return when (
            val result = client.post(
                SYNC_PATH,
                TransactionSyncRequestDto(items),
                TransactionSyncRequestDto.serializer(),
                TransactionSyncResponseDto.serializer(),
            )
        ) {
            is ApiResultSuccess -> result.data
            is ApiResultFailure -> throw IOException("Transaction sync batch rejected (status=${result.status})")
            is ApiResultError -> throw result.cause
        }
    }

    private companion object {
        const val SYNC_PATH = "transactions/sync"
    }
}
