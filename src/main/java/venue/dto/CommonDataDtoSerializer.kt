@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package venue.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
public object CommonDataDtoSerializer : GeneratedSerializer<CommonDataDto> {
    /**
     * Both elements are optional; deserialize has no mask check, so an empty object gives two null
     * lists.
     */
    override val descriptor: SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.symetia.mobile.terminal.venue.data.remote.dto.CommonDataDto", this, 2).apply {
            addElement("tokens", true)
            addElement("blockedWristbands", true)
        }

    private val tokensSerializer = ListSerializer(TokenDtoSerializer)
    private val blockedWristbandsSerializer = ListSerializer(BlockedWristbandDtoSerializer)

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            tokensSerializer.nullable,
            blockedWristbandsSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): CommonDataDto {
        val input = decoder.beginStructure(descriptor)
        var seenFlag = 0
        var tokens: List<TokenDto>? = null
        var blockedWristbands: List<BlockedWristbandDto>? = null
        var loop = true
        while (loop) {
            val i = input.decodeElementIndex(descriptor)
            when (i) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    // An explicit null is accepted as well as a missing key; the earlier value is
                    // passed so a decoder can merge a repeated key.
                    tokens =
                        input.decodeNullableSerializableElement(descriptor, 0, tokensSerializer, tokens)
                    seenFlag = seenFlag or 1
                }

                1 -> {
                    blockedWristbands =
                        input.decodeNullableSerializableElement(
                            descriptor, 1, blockedWristbandsSerializer, blockedWristbands
                        )
                    seenFlag = seenFlag or 2
                }

                else -> throw kotlinx.serialization.UnknownFieldException(i)
            }
        }
        input.endStructure(descriptor)
        return CommonDataDto(tokens, blockedWristbands)
    }

    override fun serialize(encoder: Encoder, value: CommonDataDto) {
        val output = encoder.beginStructure(descriptor)
        // the optional lists are written only when present or defaults are encoded
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.tokens != null) {
            output.encodeNullableSerializableElement(descriptor, 0, tokensSerializer, value.tokens)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.blockedWristbands != null) {
            output.encodeNullableSerializableElement(
                descriptor, 1, blockedWristbandsSerializer, value.blockedWristbands
            )
        }
        output.endStructure(descriptor)
    }
}
