/*
 * Reads and writes InstrumentBalanceResponseDto element by element. deserialize stores each
 * element in a local and sets a bit per element seen, then checks the required bits after the
 * structure ends, before building the DTO. serialize always writes the three required elements,
 * and writes tokens only when the list is non-empty or the format encodes defaults. The token list
 * goes through the companion's lazy list serializer, which uses
 * InstrumentBalanceTokenDtoSerializer.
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
internal object InstrumentBalanceResponseDtoSerializer : GeneratedSerializer<InstrumentBalanceResponseDto> {
    /**
     * The true/false flags mark optional elements and must agree with the mask in deserialize:
     * only tokens, at index 2, is optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.symetia.mobile.terminal.preload.data.network.dto.InstrumentBalanceResponseDto", this, 4).apply {
            addElement("event_id", false)
            addElement("instrument_id", false)
            addElement("tokens", true)
            addElement("computed_at_epoch", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Forces the lazy list serializer; the !! relies on slot 2 of the companion array being
        // filled.
        val tokensSerializer = InstrumentBalanceResponseDto.serializers[2]!!.value
        return arrayOf(
            String.serializer(),
            String.serializer(),
            tokensSerializer,
            Long.serializer(),
        )
    }

    override fun deserialize(decoder: Decoder): InstrumentBalanceResponseDto {
        val descriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)

        @Suppress("UNCHECKED_CAST")
        val tokensSerializer: KSerializer<List<InstrumentBalanceTokenDto>> =
            InstrumentBalanceResponseDto.serializers[2]!!.value as KSerializer<List<InstrumentBalanceTokenDto>>

        var eventId: String? = null
        var instrumentId: String? = null
        var tokens: List<InstrumentBalanceTokenDto>? = null
        // This 0L start is never returned as-is, because the mask check below throws first if
        // computed_at_epoch is absent.
        var computedAtEpoch: Long = 0L
        var index = 0
        var isDone = false

        while (!isDone) {
            when (val elementIndex: Int = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> isDone = true
                0 -> {
                    eventId = composite.decodeStringElement(descriptor, 0)
                    index = index or 0x1
                }

                1 -> {
                    instrumentId = composite.decodeStringElement(descriptor, 1)
                    index = index or 0x2
                }

                2 -> {
                    // Each token goes through the token serializer, so a token lacking one of its
                    // required fields fails the whole response.
                    tokens = composite.decodeSerializableElement(descriptor, 2, tokensSerializer, tokens)
                    index = index or 0x4
                }

                3 -> {
                    computedAtEpoch = composite.decodeLongElement(descriptor, 3)
                    index = index or 0x8
                }

                else -> throw UnknownFieldException(elementIndex)
            }
        }
        composite.endStructure(descriptor)
        // event_id, instrument_id and computed_at_epoch (mask 0xb) are required.
        if ((index and 0xb) != 0xb) {
            // Example: input without computed_at_epoch leaves index at 0x7, and 0x7 and 0xb is
            // 0x3, so this throws a MissingFieldException for that element; tokens' bit 0x4 lies
            // outside the mask.
            throwMissingFieldException(index, 0xb, descriptor)
        }
        // The !! on both ids cannot fail here, because bits 0x1 and 0x2 prove both were decoded.
        return InstrumentBalanceResponseDto(
            eventId = eventId!!,
            instrumentId = instrumentId!!,
            tokens = tokens ?: emptyList(),
            computedAtEpoch = computedAtEpoch,
        )
    }

    override fun serialize(encoder: Encoder, value: InstrumentBalanceResponseDto) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)

        composite.encodeStringElement(descriptor, 0, value.eventId)
        composite.encodeStringElement(descriptor, 1, value.instrumentId)

        // Omitting an empty list loses nothing, since deserialize turns an absent tokens element
        // back into emptyList().
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.tokens != emptyList<InstrumentBalanceTokenDto>()) {
            @Suppress("UNCHECKED_CAST")
            val tokensSerializer: KSerializer<List<InstrumentBalanceTokenDto>> =
                InstrumentBalanceResponseDto.serializers[2]!!.value as KSerializer<List<InstrumentBalanceTokenDto>>
            composite.encodeSerializableElement(descriptor, 2, tokensSerializer, value.tokens)
        }

        composite.encodeLongElement(descriptor, 3, value.computedAtEpoch)
        composite.endStructure(descriptor)
    }
}
