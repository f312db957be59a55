/*
 * Converts TenantDto, three required tenant strings plus a required nested venue that
 * VenueDtoSerializer reads and writes. deserialize collects the four elements in any order into a
 * four-bit mask, recursing into VenueDtoSerializer when the venue element arrives, and throws
 * unless all bits are set. serialize writes the strings first and then the nested venue, following
 * descriptor indexes 0 to 3.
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
public object TenantDtoSerializer : GeneratedSerializer<TenantDto> {
    /**
     * All four elements are required; venue at index 3 is the only nested structure.
     */
    override val descriptor: SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.symetia.mobile.terminal.venue.data.remote.dto.TenantDto", this, 4).apply {
            addElement("tenantId", false)
            addElement("tenantName", false)
            addElement("tenantPath", false)
            addElement("venue", false)
        }

    /**
     * Array order must follow the descriptor's indexes, so VenueDtoSerializer sits at position 3
     * after the three shared String serializers.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val s = String.serializer()
        return arrayOf(
            s,
            s,
            s,
            VenueDtoSerializer,
        )
    }

    override fun deserialize(decoder: Decoder): TenantDto {
        val input = decoder.beginStructure(descriptor)
        // Bits 1, 2, 4 and 8 mark the four elements, so a complete object gives 15.
        var seenFlag = 0
        var tenantId: String? = null
        var tenantName: String? = null
        var tenantPath: String? = null
        var venue: VenueDto? = null
        var loop = true
        while (loop) {
            val i = input.decodeElementIndex(descriptor)
            when (i) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    tenantId =
                        input.decodeStringElement(descriptor, 0)
                    seenFlag = seenFlag or 1
                }

                1 -> {
                    tenantName =
                        input.decodeStringElement(descriptor, 1)
                    seenFlag = seenFlag or 2
                }

                2 -> {
                    tenantPath =
                        input.decodeStringElement(descriptor, 2)
                    seenFlag = seenFlag or 4
                }

                3 -> {
                    // The nested venue is read by VenueDtoSerializer inside this structure; any
                    // exception it raises leaves this method before the mask check runs.
                    venue =
                        input.decodeSerializableElement(
                            descriptor, 3, VenueDtoSerializer, venue
                        )
                    seenFlag = seenFlag or 8
                }

                else -> throw kotlinx.serialization.UnknownFieldException(i)
            }
        }
        input.endStructure(descriptor)
        // all four elements are required
        if ((seenFlag and 15) != 15) {
            // Example: a tenant object without venue ends with seenFlag 7; 7 and 15 is 7, so this
            // throws and names venue.
            kotlinx.serialization.internal.throwMissingFieldException(
                seenFlag, 15, descriptor
            )
        }
        // The mask check has proved every local was assigned, so none of these assertions can
        // fail.
        return TenantDto(tenantId!!, tenantName!!, tenantPath!!, venue!!)
    }

    override fun serialize(encoder: Encoder, value: TenantDto) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.tenantId)
        output.encodeStringElement(descriptor, 1, value.tenantName)
        output.encodeStringElement(descriptor, 2, value.tenantPath)
        // venue is written as a nested structure after the three strings, at the index the
        // descriptor gives it.
        output.encodeSerializableElement(
            descriptor, 3, VenueDtoSerializer, value.venue
        )
        output.endStructure(descriptor)
    }
}
