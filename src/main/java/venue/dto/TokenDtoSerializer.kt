/*
 * Converts TokenDto, whose first four elements (id, name, symbol, exchangeRate) are required and
 * whose last four (iconUrl, isActive, isInherited, sourceTenant) are optional. deserialize starts
 * each optional local at the default TokenDto declares, sets one mask bit per element seen and
 * checks only the low four bits, so absent optional elements keep those defaults. serialize always
 * writes the required four and writes an optional one only when it differs from its default or the
 * encoder asks for defaults. The nested source tenant goes through SourceTenantDtoSerializer both
 * ways.
 */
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
public object TokenDtoSerializer : GeneratedSerializer<TokenDto> {
    /**
     * The true flags at indexes 4 to 7 mark optional elements; they must line up with the default
     * checks in serialize and the starting values in deserialize.
     */
    override val descriptor: SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.symetia.mobile.terminal.venue.data.remote.dto.TokenDto", this, 8).apply {
            addElement("id", false)
            addElement("name", false)
            addElement("symbol", false)
            addElement("exchangeRate", false)
            addElement("iconUrl", true)
            addElement("isActive", true)
            addElement("isInherited", true)
            addElement("sourceTenant", true)
        }

    /**
     * Order mirrors the descriptor; the nullable wrappers at 4 and 7 let iconUrl and sourceTenant
     * carry an explicit null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val s = String.serializer()
        return arrayOf(
            s,
            s,
            s,
            Double.serializer(),
            s.nullable,
            Boolean.serializer(),
            Boolean.serializer(),
            SourceTenantDtoSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): TokenDto {
        val input = decoder.beginStructure(descriptor)
        var seenFlag = 0
        var id: String? = null
        var name: String? = null
        var symbol: String? = null
        // exchangeRate is a primitive, so it starts at 0.0 rather than null; the mask check, not
        // this value, guarantees it was actually read.
        var exchangeRate: Double = 0.0
        // The constructor below receives all eight arguments, so these starting values must equal
        // TokenDto's declared defaults or a missing element would decode differently from a
        // default-constructed token.
        var iconUrl: String? = null
        // isActive defaults to true when absent
        var isActive: Boolean = true
        var isInherited: Boolean = false
        var sourceTenant: SourceTenantDto? = null
        var loop = true
        while (loop) {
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
                    symbol =
                        input.decodeStringElement(descriptor, 2)
                    seenFlag = seenFlag or 4
                }

                3 -> {
                    exchangeRate =
                        input.decodeDoubleElement(descriptor, 3)
                    seenFlag = seenFlag or 8
                }

                4 -> {
                    iconUrl =
                        input.decodeNullableSerializableElement(
                            descriptor, 4, String.serializer(), iconUrl
                        )
                    // Bits 16 to 128 record the optional elements, but the check below masks them
                    // out, so their absence never fails decoding.
                    seenFlag = seenFlag or 16
                }

                5 -> {
                    isActive =
                        input.decodeBooleanElement(descriptor, 5)
                    seenFlag = seenFlag or 32
                }

                6 -> {
                    isInherited =
                        input.decodeBooleanElement(descriptor, 6)
                    seenFlag = seenFlag or 64
                }

                7 -> {
                    sourceTenant =
                        input.decodeNullableSerializableElement(
                            descriptor, 7, SourceTenantDtoSerializer, sourceTenant
                        )
                    seenFlag = seenFlag or 128
                }

                else -> throw kotlinx.serialization.UnknownFieldException(i)
            }
        }
        input.endStructure(descriptor)
        // the first four elements are required
        if ((seenFlag and 15) != 15) {
            // Example: id, name, symbol and isActive seen gives 1+2+4+32 = 39; 39 and 15 is 7, so
            // exchangeRate is reported missing.
            kotlinx.serialization.internal.throwMissingFieldException(
                seenFlag, 15, descriptor
            )
        }
        // Only the three strings are asserted; iconUrl and sourceTenant pass through as is because
        // null is legal for them.
        return TokenDto(
            id!!,
            name!!,
            symbol!!,
            exchangeRate,
            iconUrl,
            isActive,
            isInherited,
            sourceTenant,
        )
    }

    override fun serialize(encoder: Encoder, value: TokenDto) {
        val output = encoder.beginStructure(descriptor)
        // The four required elements are written unconditionally in index order.
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeStringElement(descriptor, 1, value.name)
        output.encodeStringElement(descriptor, 2, value.symbol)
        output.encodeDoubleElement(descriptor, 3, value.exchangeRate)
        // optional elements are written only when they differ from their defaults or defaults are encoded
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.iconUrl != null) {
            output.encodeNullableSerializableElement(
                descriptor, 4, String.serializer(), value.iconUrl
            )
        }
        // isActive defaults to true, so only false is written unless defaults are encoded;
        // isInherited below is the reverse and is written only when true.
        if (output.shouldEncodeElementDefault(descriptor, 5) || !value.isActive) {
            output.encodeBooleanElement(descriptor, 5, value.isActive)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.isInherited) {
            output.encodeBooleanElement(descriptor, 6, value.isInherited)
        }
        // Example: a token with every optional at its default and defaults not encoded produces
        // just the four required elements.
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.sourceTenant != null) {
            output.encodeNullableSerializableElement(
                descriptor, 7, SourceTenantDtoSerializer, value.sourceTenant
            )
        }
        output.endStructure(descriptor)
    }
}
