/*
 * Converts PriceListDto to and from any kotlinx.serialization format through a descriptor with
 * three required string elements, id, name and description, at indexes 0 to 2. deserialize takes
 * elements in whatever order the decoder yields them, records each in a bit mask and rejects the
 * object unless all three bits are set. serialize writes all three in index order. Both methods
 * must access elements only between beginStructure and endStructure on the same descriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package venue.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
public object PriceListDtoSerializer : GeneratedSerializer<PriceListDto> {
    /**
     * Element indexes here must match those used in childSerializers, deserialize and serialize;
     * the false flag marks each element as required.
     */
    override val descriptor: SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.symetia.mobile.terminal.venue.data.remote.dto.PriceListDto", this, 3).apply {
            addElement("id", false)
            addElement("name", false)
            addElement("description", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // One String serializer is shared by all three positions, listed in descriptor order.
        val s = String.serializer()
        return arrayOf(
            s,
            s,
            s,
        )
    }

    override fun deserialize(decoder: Decoder): PriceListDto {
        val input = decoder.beginStructure(descriptor)
        // Bits 1, 2 and 4 record id, name and description; input holding only id and description
        // leaves 5.
        var seenFlag = 0
        var id: String? = null
        var name: String? = null
        var description: String? = null
        var loop = true
        while (loop) {
            // A key repeated in the input is decoded again, and the later value replaces the
            // earlier one.
            val i = input.decodeElementIndex(descriptor)
            when (i) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    id =
                        input.decodeStringElement(descriptor, 0)
                    seenFlag = seenFlag or 1
                }

                1 -> {
                    name =
                        input.decodeStringElement(descriptor, 1)
                    seenFlag = seenFlag or 2
                }

                2 -> {
                    description =
                        input.decodeStringElement(descriptor, 2)
                    seenFlag = seenFlag or 4
                }

                else -> throw kotlinx.serialization.UnknownFieldException(i)
            }
        }
        input.endStructure(descriptor)
        // all three elements are required
        if ((seenFlag and 7) != 7) {
            // With seenFlag 5, 5 and 7 is 5, so this raises MissingFieldException naming name, the
            // element whose bit 2 is absent.
            kotlinx.serialization.internal.throwMissingFieldException(
                seenFlag, 7, descriptor
            )
        }
        // The non-null assertions cannot fail here because the mask check has already proved each
        // variable was assigned.
        return PriceListDto(id!!, name!!, description!!)
    }

    override fun serialize(encoder: Encoder, value: PriceListDto) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeStringElement(descriptor, 1, value.name)
        output.encodeStringElement(descriptor, 2, value.description)
        output.endStructure(descriptor)
    }
}
