/*
 * Reads and writes InstrumentBalanceTokenDto through the composite encoder and decoder.
 * deserialize fills one local per element and sets one bit per element seen, then after
 * endStructure requires the five string elements before constructing the DTO; preload_ids falls
 * back to an empty list. serialize writes the five strings unconditionally, and writes preload_ids
 * only when the list is non-empty or defaults are requested. InstrumentBalanceResponseDto's
 * companion uses this object for each entry of its tokens list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package instrument.balance.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object InstrumentBalanceTokenDtoSerializer : GeneratedSerializer<InstrumentBalanceTokenDto> {
    /**
     * Six elements in declaration order; only preload_ids is marked optional, which matches the
     * 0x1f required mask in deserialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.symetia.mobile.terminal.preload.data.network.dto.InstrumentBalanceTokenDto", this, 6).apply {
            addElement("token_id", false)
            addElement("token_symbol", false)
            addElement("materialized_amount", false)
            addElement("pending_preload_amount", false)
            addElement("total_amount", false)
            addElement("preload_ids", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // This !! holds only while slot 5 is non-null; deserialize and serialize share the same
        // lazy value.
        val preloadIdsSerializer = InstrumentBalanceTokenDto.serializers[5]!!.value
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            preloadIdsSerializer,
        )
    }

    override fun deserialize(decoder: Decoder): InstrumentBalanceTokenDto {
        val descriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)

        // Resolved once before the loop, so any preload_ids occurrence reuses the same serializer
        // instance.
        @Suppress("UNCHECKED_CAST")
        val preloadIdsSerializer: KSerializer<List<String>> =
            InstrumentBalanceTokenDto.serializers[5]!!.value as KSerializer<List<String>>

        var tokenId: String? = null
        var tokenSymbol: String? = null
        var materializedAmount: String? = null
        var pendingPreloadAmount: String? = null
        var totalAmount: String? = null
        var preloadIds: List<String>? = null
        var index = 0
        var isDone = false

        while (!isDone) {
            // Keys may come in any order. Each branch stores its value and sets its bit, and an
            // index above 5 throws UnknownFieldException.
            when (val elementIndex: Int = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> isDone = true
                0 -> {
                    tokenId = composite.decodeStringElement(descriptor, 0)
                    index = index or 0x1
                }

                1 -> {
                    tokenSymbol = composite.decodeStringElement(descriptor, 1)
                    index = index or 0x2
                }

                2 -> {
                    // Amounts are taken as raw strings, with no numeric parsing or format check
                    // here.
                    materializedAmount = composite.decodeStringElement(descriptor, 2)
                    index = index or 0x4
                }

                3 -> {
                    pendingPreloadAmount = composite.decodeStringElement(descriptor, 3)
                    index = index or 0x8
                }

                4 -> {
                    totalAmount = composite.decodeStringElement(descriptor, 4)
                    // 0x10 is the last required bit; with 0x20 for preload_ids, a complete object
                    // leaves index at 0x3f.
                    index = index or 0x10
                }

                5 -> {
                    preloadIds = composite.decodeSerializableElement(descriptor, 5, preloadIdsSerializer, preloadIds)
                    index = index or 0x20
                }

                else -> throw UnknownFieldException(elementIndex)
            }
        }
        composite.endStructure(descriptor)
        // The first five elements (mask 0x1f) are required.
        if ((index and 0x1f) != 0x1f) {
            // Example: an object missing total_amount leaves index at 0x2f, and 0x2f and 0x1f is
            // 0x0f, short by the 0x10 bit, so this throws a MissingFieldException for
            // total_amount.
            throwMissingFieldException(index, 0x1f, descriptor)
        }
        // Each !! here is backed by a bit confirmed in the check above.
        return InstrumentBalanceTokenDto(
            tokenId = tokenId!!,
            tokenSymbol = tokenSymbol!!,
            materializedAmount = materializedAmount!!,
            pendingPreloadAmount = pendingPreloadAmount!!,
            totalAmount = totalAmount!!,
            preloadIds = preloadIds ?: emptyList(),
        )
    }

    override fun serialize(encoder: Encoder, value: InstrumentBalanceTokenDto) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)

        composite.encodeStringElement(descriptor, 0, value.tokenId)
        composite.encodeStringElement(descriptor, 1, value.tokenSymbol)
        composite.encodeStringElement(descriptor, 2, value.materializedAmount)
        composite.encodeStringElement(descriptor, 3, value.pendingPreloadAmount)
        composite.encodeStringElement(descriptor, 4, value.totalAmount)

        // With default Json settings a token without preload ids is written without the
        // preload_ids key, and decoding restores emptyList(), so the round trip keeps the value.
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.preloadIds != emptyList<String>()) {
            @Suppress("UNCHECKED_CAST")
            val preloadIdsSerializer: KSerializer<List<String>> =
                InstrumentBalanceTokenDto.serializers[5]!!.value as KSerializer<List<String>>
            composite.encodeSerializableElement(descriptor, 5, preloadIdsSerializer, value.preloadIds)
        }
        composite.endStructure(descriptor)
    }
}
