/*
 * Holds one error entry from a transaction sync response, with every field optional and null when
 * the input omits it.
 */
package app.transaction.sync

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class TransactionSyncErrorDto(
    val code: String? = null,
    val message: String? = null,
    val details: JsonElement? = null,
    val index: Int? = null,
    val error: String? = null,
    val transaction: JsonElement? = null
)
