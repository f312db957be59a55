/*
 * Converts the top-level VenueDataResponseDto, made of three required nested objects, tenant,
 * commonData and roleData, each read and written by its own serializer. deserialize collects them
 * in any order into a three-bit mask and fails unless all are present. serialize writes them in
 * index order. Decoding a response therefore recurses into TenantDtoSerializer, which in turn
 * reads the venue, then CommonDataDtoSerializer and RoleDataDtoSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package venue.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
public object VenueDataResponseDtoSerializer : GeneratedSerializer<VenueDataResponseDto> {
    /**
     * roleData is required here even though RoleDataDto's own catalog is optional, so an empty
     * roleData object passes but a missing roleData key does not.
     */
    override val descriptor: SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.symetia.mobile.terminal.venue.data.remote.dto.VenueDataResponseDto", this, 3).apply {
            addElement("tenant", false)
            addElement("commonData", false)
            addElement("roleData", false)
        }

    /**
     * The position of each serializer in this array must equal the descriptor index of its
     * element.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            TenantDtoSerializer,
            CommonDataDtoSerializer,
            RoleDataDtoSerializer,
        )
    }

    override fun deserialize(decoder: Decoder): VenueDataResponseDto {
        val input = decoder.beginStructure(descriptor)
        // Bits 1, 2 and 4 mark tenant, commonData and roleData.
        var seenFlag = 0
        var tenant: TenantDto? = null
        var commonData: CommonDataDto? = null
        var roleData: RoleDataDto? = null
        var loop = true
        while (loop) {
            val i = input.decodeElementIndex(descriptor)
            when (i) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    // Errors raised inside a nested serializer, such as a tenant lacking its
                    // venue, surface from this call before the mask check below.
                    tenant =
                        input.decodeSerializableElement(
                            descriptor, 0, TenantDtoSerializer, tenant
                        )
                    seenFlag = seenFlag or 1
                }

                1 -> {
                    commonData =
                        input.decodeSerializableElement(
                            descriptor, 1, CommonDataDtoSerializer, commonData
                        )
                    seenFlag = seenFlag or 2
                }

                2 -> {
                    roleData =
                        input.decodeSerializableElement(
                            descriptor, 2, RoleDataDtoSerializer, roleData
                        )
                    seenFlag = seenFlag or 4
                }

                else -> throw kotlinx.serialization.UnknownFieldException(i)
            }
        }
        input.endStructure(descriptor)
        // all three elements are required
        if ((seenFlag and 7) != 7) {
            // For input holding only tenant and roleData, seenFlag is 5, 5 and 7 is 5, so
            // commonData is reported missing.
            kotlinx.serialization.internal.throwMissingFieldException(
                seenFlag, 7, descriptor
            )
        }
        // The mask check guarantees all three locals were assigned, so the assertions hold.
        return VenueDataResponseDto(tenant!!, commonData!!, roleData!!)
    }

    override fun serialize(encoder: Encoder, value: VenueDataResponseDto) {
        val output = encoder.beginStructure(descriptor)
        // Each nested object is written by the same serializer that reads it in deserialize, in
        // index order 0 to 2.
        output.encodeSerializableElement(
            descriptor, 0, TenantDtoSerializer, value.tenant
        )
        output.encodeSerializableElement(
            descriptor, 1, CommonDataDtoSerializer, value.commonData
        )
        output.encodeSerializableElement(
            descriptor, 2, RoleDataDtoSerializer, value.roleData
        )
        output.endStructure(descriptor)
    }
}
