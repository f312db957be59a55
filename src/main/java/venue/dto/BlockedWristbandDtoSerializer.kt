@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package venue.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
public object BlockedWristbandDtoSerializer : GeneratedSerializer<BlockedWristbandDto> {
    /**
     * The count 6 must equal the number of addElement calls; customerId and additionalInfo are
     * the optional ones.
     */
    override val descriptor: SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.symetia.mobile.terminal.venue.data.remote.dto.BlockedWristbandDto", this, 6).apply {
            addElement("cardUid", false)
            addElement("customerId", true)
            addElement("reason", false)
            addElement("blockedAt", false)
            addElement("blockedBy", false)
            addElement("additionalInfo", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val s = String.serializer()
        return arrayOf(
            s,
            s.nullable,
            s,
            s,
            s,
            s.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): BlockedWristbandDto {
        val input = decoder.beginStructure(descriptor)
        var seenFlag = 0
        var cardUid: String? = null
        var customerId: String? = null
        var reason: String? = null
        var blockedAt: String? = null
        var blockedBy: String? = null
        var additionalInfo: String? = null
        var loop = true
        while (loop) {
            val i = input.decodeElementIndex(descriptor)
            when (i) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    cardUid = input.decodeStringElement(descriptor, 0)
                    seenFlag = seenFlag or 1
                }

                1 -> {
                    customerId =
                        input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), customerId)
                    seenFlag = seenFlag or 2
                }

                2 -> {
                    reason = input.decodeStringElement(descriptor, 2)
                    seenFlag = seenFlag or 4
                }

                3 -> {
                    blockedAt = input.decodeStringElement(descriptor, 3)
                    seenFlag = seenFlag or 8
                }

                4 -> {
                    blockedBy = input.decodeStringElement(descriptor, 4)
                    seenFlag = seenFlag or 16
                }

                5 -> {
                    additionalInfo =
                        input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), additionalInfo)
                    seenFlag = seenFlag or 32
                }

                else -> throw kotlinx.serialization.UnknownFieldException(i)
            }
        }
        input.endStructure(descriptor)
        // cardUid, reason, blockedAt and blockedBy (bits 1, 4, 8 and 16) are required
        if ((seenFlag and 29) != 29) {
            kotlinx.serialization.internal.throwMissingFieldException(
                seenFlag, 29, descriptor
            )
        }
        return BlockedWristbandDto(cardUid!!, customerId, reason!!, blockedAt!!, blockedBy!!, additionalInfo)
    }

    override fun serialize(encoder: Encoder, value: BlockedWristbandDto) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.cardUid)
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.customerId != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.customerId)
        }
        output.encodeStringElement(descriptor, 2, value.reason)
        output.encodeStringElement(descriptor, 3, value.blockedAt)
        output.encodeStringElement(descriptor, 4, value.blockedBy)
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.additionalInfo != null) {
            output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.additionalInfo)
        }
        output.endStructure(descriptor)
    }
}
