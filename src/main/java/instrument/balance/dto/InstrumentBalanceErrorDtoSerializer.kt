/*
 * Reads and writes InstrumentBalanceErrorDto by hand through the kotlinx.serialization encoder and
 * decoder APIs. The descriptor marks both elements optional, so deserialize accepts any subset of
 * code and message. serialize drops null elements unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package instrument.balance.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object InstrumentBalanceErrorDtoSerializer : GeneratedSerializer<InstrumentBalanceErrorDto> {
    /**
     * Element order here fixes the indices 0 and 1 that deserialize matches and serialize writes,
     * and the element names are the wire keys.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.symetia.mobile.terminal.preload.data.network.dto.InstrumentBalanceErrorDto", this, 2).apply {
            addElement("code", true)
            addElement("message", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): InstrumentBalanceErrorDto {
        val descriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var code: String? = null
        var message: String? = null
        var index = 0
        var isDone = false

        while (!isDone) {
            // Reads element indices until DECODE_DONE, so keys may arrive in any order; an index
            // other than 0 or 1 throws UnknownFieldException.
            when (val elementIndex: Int = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> isDone = true
                0 -> {
                    code = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), code)
                    // Bits 0x1 and 0x2 note which elements were seen; both are optional, so
                    // nothing checks the mask afterwards and absent ones stay null.
                    index = index or 0x1
                }

                1 -> {
                    message = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), message)
                    index = index or 0x2
                }

                else -> throw UnknownFieldException(elementIndex)
            }
        }
        composite.endStructure(descriptor)
        return InstrumentBalanceErrorDto(code, message)
    }

    override fun serialize(encoder: Encoder, value: InstrumentBalanceErrorDto) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)

        // With default Json settings shouldEncodeElementDefault is false, so
        // InstrumentBalanceErrorDto(code = "E1", message = null) writes only the code key;
        // decoding that output gives the same value back.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.code != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.code)
        }

        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.message != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.message)
        }
        composite.endStructure(descriptor)
    }
}
