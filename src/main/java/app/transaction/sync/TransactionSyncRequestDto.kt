/*
 * Wraps a batch of transaction sync items in one serializable request body.
 */
package app.transaction.sync

import kotlinx.serialization.Serializable

@Serializable
data class TransactionSyncRequestDto(
    val items: List<TransactionSyncItemDto>
)
