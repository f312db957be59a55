/*
 * One token's balance inside a response: an id, a symbol and three amounts carried as strings,
 * plus a list of preload ids that defaults to empty when absent.
 */
package instrument.balance.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable
internal data class InstrumentBalanceTokenDto(
    @SerialName(value = "token_id")
    val tokenId: String,
    @SerialName(value = "token_symbol")
    val tokenSymbol: String,
    @SerialName(value = "materialized_amount")
    val materializedAmount: String,
    @SerialName(value = "pending_preload_amount")
    val pendingPreloadAmount: String,
    @SerialName(value = "total_amount")
    val totalAmount: String,
    @SerialName(value = "preload_ids")
    val preloadIds: List<String> = emptyList(),
) {
    /**
     * Slot 5 lines up with preload_ids, the sixth element. Both serializer methods read
     * serializers[5] with !!, so moving or emptying it breaks them.
     */
    companion object {
        // Lazily built serializers for elements that need one, by element index.
        internal val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            null,
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
        )
    }
}
