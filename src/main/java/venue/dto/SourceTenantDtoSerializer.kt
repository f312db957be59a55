/*
 * Converts SourceTenantDto through a descriptor of three required string elements, id, name and
 * path, at indexes 0 to 2. deserialize accepts the elements in any order, marks each in a bit mask
 * and throws unless the mask is complete after endStructure. serialize writes the three strings in
 * index order, so the written order always follows the descriptor.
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
public object SourceTenantDtoSerializer : GeneratedSerializer<SourceTenantDto> {
    /**
     * The false flags make every element required; indexes here are the ones deserialize switches
     * on and serialize writes to.
     */
    override val descriptor: SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.symetia.mobile.terminal.venue.data.remote.dto.SourceTenantDto", this, 3).apply {
            addElement("id", false)
            addElement("name", false)
            addElement("path", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val s = String.serializer()
        return arrayOf(
            s,
            s,
            s,
        )
    }

    override fun deserialize(decoder: Decoder): SourceTenantDto {
        val input = decoder.beginStructure(descriptor)
        // Bits 1, 2 and 4 mark id, name and path; an input holding only name and path ends at 6.
        var seenFlag = 0
        var id: String? = null
        var name: String? = null
        var path: String? = null
        var loop = true
        while (loop) {
            // Each returned index selects one branch; an index outside 0 to 2 ends decoding with
            // UnknownFieldException.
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
                    path =
                        input.decodeStringElement(descriptor, 2)
                    seenFlag = seenFlag or 4
                }

                else -> throw kotlinx.serialization.UnknownFieldException(i)
            }
        }
        input.endStructure(descriptor)
        // all three elements are required
        if ((seenFlag and 7) != 7) {
            // For seenFlag 6, 6 and 7 is 6, so this throws MissingFieldException naming id, the
            // element of bit 1.
            kotlinx.serialization.internal.throwMissingFieldException(
                seenFlag, 7, descriptor
            )
        }
        // All three bits being set guarantees each local holds a decoded string, so these
        // assertions hold.
        return SourceTenantDto(id!!, name!!, path!!)
    }

    override fun serialize(encoder: Encoder, value: SourceTenantDto) {
        val output = encoder.beginStructure(descriptor)
        // None of the elements is optional, so each is written even when its string is empty.
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeStringElement(descriptor, 1, value.name)
        output.encodeStringElement(descriptor, 2, value.path)
        output.endStructure(descriptor)
    }
}
