package app.transaction.sync

import kotlinx.serialization.Serializable

/**
 * Response to a sync batch: one entry per item, normally in request order. A missing list decodes
 * as empty.
 */
@Serializable
data class TransactionSyncResponseDto(
    val entries: List<TransactionSyncResultDto> = emptyList()
)
