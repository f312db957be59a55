package app.transaction.sync

import kotlinx.serialization.Serializable

/**
 * The server's outcome for one item of a sync batch. externalReference echoes the item's
 * externalReference (the transaction id) and may be absent; status is the item's HTTP-style
 * status; error is present when the item was not accepted.
 */
@Serializable
data class TransactionSyncResultDto(
    val externalReference: String? = null,
    val status: Int,
    val error: TransactionSyncErrorDto? = null
)
