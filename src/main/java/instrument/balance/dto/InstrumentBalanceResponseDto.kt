/*
 * Balance response for one instrument; only tokens may be absent, and it defaults to an empty
 * list.
 */
package instrument.balance.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
internal data class InstrumentBalanceResponseDto(
    @SerialName(value = "event_id")
    val eventId: String,
    @SerialName(value = "instrument_id")
    val instrumentId: String,
    val tokens: List<InstrumentBalanceTokenDto> = emptyList(),
    @SerialName(value = "computed_at_epoch")
    val computedAtEpoch: Long,
) {
    /**
     * Slot 2 must stay at the tokens element's index, since both serializer methods read
     * serializers[2] with !!. PUBLICATION mode may build the list serializer more than once under
     * contention but publishes one instance.
     */
    companion object {
        // Lazily built serializers for elements that need one, by element index.
        internal val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(InstrumentBalanceTokenDtoSerializer) },
            null,
        )
    }
}
