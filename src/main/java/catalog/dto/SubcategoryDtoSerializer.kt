/*
 * Serializes and deserializes SubcategoryDto by mapping its four properties to element indices 0
 * to 3 and back. The descriptor, childSerializers, deserialize and serialize share that index
 * order, so a new or moved property must be changed in all of them. Decoding gathers values into
 * locals and marks each index seen in a bit mask. Input missing any of the first three elements is
 * rejected.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package catalog.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SubcategoryDtoSerializer : GeneratedSerializer<SubcategoryDto> {
    /**
     * Only order is declared optional, which matches the mask of 7 used in deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.symetia.mobile.terminal.catalog.data.remote.dto.SubcategoryDto", SubcategoryDtoSerializer, 4).apply {
        addElement("id", false)
        addElement("categoryId", false)
        addElement("name", false)
        addElement("order", true)
    }

    /**
     * Lists the serializers in the same index order as the descriptor elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Int.serializer()
    )

    override fun deserialize(decoder: Decoder): SubcategoryDto {
        val serialDescriptor = SubcategoryDtoSerializer.descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(serialDescriptor)
        // Bits 1, 2, 4 and 8 stand for id, categoryId, name and order.
        var flags = 0
        var id: String? = null
        var categoryId: String? = null
        var name: String? = null
        // Starts at 0, the constructor default, so input without order yields the same value as
        // leaving out the argument.
        var order = 0
        var decodingElements = true
        while (decodingElements) {
            // Indices may arrive in any order. The value -1 ends the loop, and any index above 3
            // throws UnknownFieldException.
            val index = compositeDecoder.decodeElementIndex(serialDescriptor)
            when (index) {
                -1 -> decodingElements = false
                0 -> {
                    id = compositeDecoder.decodeStringElement(serialDescriptor, 0)
                    flags = flags or 1
                }
                1 -> {
                    categoryId = compositeDecoder.decodeStringElement(serialDescriptor, 1)
                    flags = flags or 2
                }
                2 -> {
                    name = compositeDecoder.decodeStringElement(serialDescriptor, 2)
                    flags = flags or 4
                }
                3 -> {
                    order = compositeDecoder.decodeIntElement(serialDescriptor, 3)
                    flags = flags or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(serialDescriptor)
        
        // The first three elements are required; "order" is optional.
        if ((flags and 7) != 7) {
            // Example: input with only id and name gives flags 5. Since 5 and 7 is 5, categoryId
            // is reported missing. With all four elements, flags is 15, and 15 and 7 is 7, so the
            // check passes.
            throwMissingFieldException(flags, 7, SubcategoryDtoSerializer.descriptor)
        }
        
        // The !! operators cannot fail here, because the mask check proved all three Strings were
        // read.
        return SubcategoryDto(
            id = id!!,
            categoryId = categoryId!!,
            name = name!!,
            order = order
        )
    }

    override fun serialize(encoder: Encoder, value: SubcategoryDto) {
        val serialDescriptor = descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(serialDescriptor)
        compositeEncoder.encodeStringElement(serialDescriptor, 0, value.id)
        compositeEncoder.encodeStringElement(serialDescriptor, 1, value.categoryId)
        compositeEncoder.encodeStringElement(serialDescriptor, 2, value.name)
        
        // An order of 0 equals the default and is left out unless the format requests defaults.
        // Decoding that output restores 0 from the local's initial value.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || value.order != 0) {
            compositeEncoder.encodeIntElement(serialDescriptor, 3, value.order)
        }
        
        compositeEncoder.endStructure(serialDescriptor)
    }
}
