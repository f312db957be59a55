/*
 * Converts RoleDataDto through a descriptor whose single element, catalog, is optional and
 * nullable and is delegated to CatalogDto's own serializer. Decoding accepts an absent, null or
 * present catalog and never reports a missing field, so an empty object yields RoleDataDto(null).
 * Encoding may leave the element out entirely, so readers must treat absence and null alike.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package venue.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import catalog.dto.CatalogDto

@OptIn(InternalSerializationApi::class)
public object RoleDataDtoSerializer : GeneratedSerializer<RoleDataDto> {
    override val descriptor: SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.symetia.mobile.terminal.venue.data.remote.dto.RoleDataDto", this, 1).apply {
            // The true flag marks catalog as optional, which lets decoders accept objects without
            // it.
            addElement("catalog", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            CatalogDto.serializer().nullable,
        )
    }

    override fun deserialize(decoder: Decoder): RoleDataDto {
        val input = decoder.beginStructure(descriptor)
        var seenFlag = 0
        var catalog: CatalogDto? = null
        var loop = true
        while (loop) {
            val i = input.decodeElementIndex(descriptor)
            when (i) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    // The current value is passed as the previous one, so a repeated key is
                    // decoded with the earlier catalog available to the format; an explicit null
                    // yields null.
                    catalog =
                        input.decodeNullableSerializableElement(
                            descriptor, 0, CatalogDto.serializer(), catalog
                        )
                    seenFlag = seenFlag or 1
                }

                else -> throw kotlinx.serialization.UnknownFieldException(i)
            }
        }
        input.endStructure(descriptor)
        // No mask check follows: whether or not catalog was seen, the local value, null unless
        // decoded, goes straight to the constructor.
        return RoleDataDto(catalog)
    }

    override fun serialize(encoder: Encoder, value: RoleDataDto) {
        val output = encoder.beginStructure(descriptor)
        // the optional catalog is written only when it differs from its default or defaults are encoded
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.catalog != null) {
            output.encodeNullableSerializableElement(
                descriptor, 0, CatalogDto.serializer(), value.catalog
            )
        }
        output.endStructure(descriptor)
    }
}
