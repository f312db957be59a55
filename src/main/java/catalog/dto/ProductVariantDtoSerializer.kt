/*
 * Serializes and deserializes ProductVariantDto by element index under the GeneratedSerializer
 * contract of kotlinx.serialization. The descriptor fixes the element names and their order.
 * childSerializers, deserialize and serialize all rely on that same index order, so adding or
 * reordering a property means changing all four together. Decoding collects values into locals and
 * records each index it sees in a bit mask, which is checked once the structure ends. The
 * file-level suppression lets the code reach library helpers in the internal package, such as
 * throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package catalog.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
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
object ProductVariantDtoSerializer : GeneratedSerializer<ProductVariantDto> {
    /**
     * Holds eight elements. The boolean marks optionality, and only sku is declared optional,
     * which matches the mask of 127 used in deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.symetia.mobile.terminal.catalog.data.remote.dto.ProductVariantDto", ProductVariantDtoSerializer, 8).apply {
        addElement("id", false)
        addElement("productId", false)
        addElement("variant", false)
        addElement("variantType", false)
        addElement("variantName", false)
        addElement("tokenId", false)
        addElement("amount", false)
        addElement("sku", true)
    }

    /**
     * Lists one serializer per element in descriptor order. Index 7 is nullable because sku
     * defaults to null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Int.serializer(),
        String.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): ProductVariantDto {
        val serialDescriptor = ProductVariantDtoSerializer.descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(serialDescriptor)
        // Bit i is set once element i has been read, so a fully populated input ends with 255.
        var flags = 0
        var id: String? = null
        var productId: String? = null
        var variant: String? = null
        var variantType: String? = null
        var variantName: String? = null
        var tokenId: String? = null
        // amount is an Int and cannot use null to mean "not seen", so its presence is tracked only
        // through bit 64 in flags.
        var amount = 0
        var sku: String? = null
        var decodingElements = true
        // Elements arrive in whatever order the input gives. A repeated key overwrites the earlier
        // value and sets the same bit again.
        while (decodingElements) {
            // The value -1 signals that no elements remain. Any index above 7 raises
            // UnknownFieldException.
            val index = compositeDecoder.decodeElementIndex(serialDescriptor)
            when (index) {
                -1 -> decodingElements = false
                0 -> {
                    id = compositeDecoder.decodeStringElement(serialDescriptor, 0)
                    flags = flags or 1
                }
                1 -> {
                    productId = compositeDecoder.decodeStringElement(serialDescriptor, 1)
                    flags = flags or 2
                }
                2 -> {
                    variant = compositeDecoder.decodeStringElement(serialDescriptor, 2)
                    flags = flags or 4
                }
                3 -> {
                    variantType = compositeDecoder.decodeStringElement(serialDescriptor, 3)
                    flags = flags or 8
                }
                4 -> {
                    variantName = compositeDecoder.decodeStringElement(serialDescriptor, 4)
                    flags = flags or 16
                }
                5 -> {
                    tokenId = compositeDecoder.decodeStringElement(serialDescriptor, 5)
                    flags = flags or 32
                }
                6 -> {
                    amount = compositeDecoder.decodeIntElement(serialDescriptor, 6)
                    flags = flags or 64
                }
                7 -> {
                    // The current sku is passed in as the previous value. An explicit null in the
                    // input still sets bit 128.
                    sku = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 7, String.serializer(), sku)
                    flags = flags or 128
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before validation, so a missing field is reported only after
        // every present element has been consumed.
        compositeDecoder.endStructure(serialDescriptor)
        
        // The first seven elements are required; only "sku" is optional.
        if ((flags and 127) != 127) {
            // Example: input without tokenId sets 1+2+4+8+16+64 = 95. Since 95 and 127 gives 95,
            // not 127, this throws and reports which required elements were missing.
            throwMissingFieldException(flags, 127, ProductVariantDtoSerializer.descriptor)
        }
        
        // The !! operators cannot fail here, because the mask check guarantees that every required
        // String was assigned.
        return ProductVariantDto(
            id = id!!,
            productId = productId!!,
            variant = variant!!,
            variantType = variantType!!,
            variantName = variantName!!,
            tokenId = tokenId!!,
            amount = amount,
            sku = sku
        )
    }

    override fun serialize(encoder: Encoder, value: ProductVariantDto) {
        val serialDescriptor = descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(serialDescriptor)
        compositeEncoder.encodeStringElement(serialDescriptor, 0, value.id)
        compositeEncoder.encodeStringElement(serialDescriptor, 1, value.productId)
        compositeEncoder.encodeStringElement(serialDescriptor, 2, value.variant)
        compositeEncoder.encodeStringElement(serialDescriptor, 3, value.variantType)
        compositeEncoder.encodeStringElement(serialDescriptor, 4, value.variantName)
        compositeEncoder.encodeStringElement(serialDescriptor, 5, value.tokenId)
        compositeEncoder.encodeIntElement(serialDescriptor, 6, value.amount)
        
        // sku is written when it is non-null, or when it is null and the format asks for default
        // values to be encoded. Otherwise the key is left out entirely.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 7) || value.sku != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 7, String.serializer(), value.sku)
        }
        
        compositeEncoder.endStructure(serialDescriptor)
    }
}
