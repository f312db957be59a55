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
public object VenueDtoSerializer : GeneratedSerializer<VenueDto> {
    /**
     * The count 10 must equal the number of addElement calls; the first three elements are
     * required and the other seven are optional.
     */
    override val descriptor: SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.symetia.mobile.terminal.venue.data.remote.dto.VenueDto", this, 10).apply {
            addElement("id", false)
            addElement("name", false)
            addElement("path", false)
            addElement("description", true)
            addElement("timezone", true)
            addElement("startsAt", true)
            addElement("endsAt", true)
            addElement("isActive", true)
            addElement("priceListId", true)
            addElement("priceList", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val s = String.serializer()
        return arrayOf(
            s,
            s,
            s,
            s.nullable,
            s.nullable,
            s.nullable,
            s.nullable,
            Boolean.serializer(),
            s.nullable,
            PriceListDtoSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): VenueDto {
        val input = decoder.beginStructure(descriptor)
        var seenFlag = 0
        var id: String? = null
        var name: String? = null
        var path: String? = null
        // These starting values must equal the VenueDto defaults, so a missing key decodes the
        // same as a default-constructed object.
        var description: String? = null
        var timezone: String? = null
        var startsAt: String? = null
        var endsAt: String? = null
        var isActive: Boolean = true
        var priceListId: String? = null
        var priceList: PriceListDto? = null
        var loop = true
        while (loop) {
            val i = input.decodeElementIndex(descriptor)
            // A repeated key keeps its last value; an index outside 0 to 9 throws
            // UnknownFieldException.
            when (i) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    id = input.decodeStringElement(descriptor, 0)
                    seenFlag = seenFlag or 1
                }

                1 -> {
                    name = input.decodeStringElement(descriptor, 1)
                    seenFlag = seenFlag or 2
                }

                2 -> {
                    path = input.decodeStringElement(descriptor, 2)
                    seenFlag = seenFlag or 4
                }

                3 -> {
                    description =
                        input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), description)
                    seenFlag = seenFlag or 8
                }

                4 -> {
                    timezone =
                        input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), timezone)
                    seenFlag = seenFlag or 16
                }

                5 -> {
                    startsAt =
                        input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), startsAt)
                    seenFlag = seenFlag or 32
                }

                6 -> {
                    endsAt =
                        input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), endsAt)
                    seenFlag = seenFlag or 64
                }

                7 -> {
                    isActive = input.decodeBooleanElement(descriptor, 7)
                    seenFlag = seenFlag or 128
                }

                8 -> {
                    priceListId =
                        input.decodeNullableSerializableElement(descriptor, 8, String.serializer(), priceListId)
                    seenFlag = seenFlag or 256
                }

                9 -> {
                    // An explicit null and a missing key both leave priceList null.
                    priceList =
                        input.decodeNullableSerializableElement(descriptor, 9, PriceListDtoSerializer, priceList)
                    seenFlag = seenFlag or 512
                }

                else -> throw kotlinx.serialization.UnknownFieldException(i)
            }
        }
        input.endStructure(descriptor)
        // the first three elements are required
        if ((seenFlag and 7) != 7) {
            kotlinx.serialization.internal.throwMissingFieldException(
                seenFlag, 7, descriptor
            )
        }
        return VenueDto(
            id!!,
            name!!,
            path!!,
            description,
            timezone,
            startsAt,
            endsAt,
            isActive,
            priceListId,
            priceList,
        )
    }

    override fun serialize(encoder: Encoder, value: VenueDto) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeStringElement(descriptor, 1, value.name)
        output.encodeStringElement(descriptor, 2, value.path)
        // optional elements are written only when they differ from their defaults or defaults are encoded
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.description != null) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.description)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.timezone != null) {
            output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.timezone)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.startsAt != null) {
            output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.startsAt)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.endsAt != null) {
            output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.endsAt)
        }
        // isActive is written only when false; a missing key decodes back to true.
        if (output.shouldEncodeElementDefault(descriptor, 7) || !value.isActive) {
            output.encodeBooleanElement(descriptor, 7, value.isActive)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.priceListId != null) {
            output.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.priceListId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.priceList != null) {
            output.encodeNullableSerializableElement(descriptor, 9, PriceListDtoSerializer, value.priceList)
        }
        output.endStructure(descriptor)
    }
}
