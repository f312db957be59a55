/*
 * Converts EnrollErrorDto to and from a structured format with a two-element serializer in which
 * code and message are both optional and nullable. deserialize collects whichever elements appear
 * and leaves the rest null. It has no missing-field check, so an empty object yields both fields
 * null. serialize writes an element only when it is non-null or the encoder asks for default
 * values, so a value with both fields null can encode as an empty object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package provisioning.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object EnrollErrorDtoSerializer : GeneratedSerializer<EnrollErrorDto> {
    /**
     * The true flag marks both elements optional, so a decoder may skip either one without error.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.symetia.mobile.terminal.provisioning.data.remote.dto.EnrollErrorDto",
        this,
        2,
    ).apply {
        addElement("code", true)
        addElement("message", true)
    }

    /**
     * Both element serializers accept null, so an explicit null on the wire is allowed as well as
     * an absent key.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
        String.serializer().nullable,
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): EnrollErrorDto {
        val serialDescriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(serialDescriptor)
        var code: String? = null
        var message: String? = null
        var reading = true
        while (reading) {
            val index = compositeDecoder.decodeElementIndex(serialDescriptor)
            if (index == -1) {
                reading = false
            } else if (index == 0) {
                // Decodes either a string or an explicit null into code.
                code = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, String.serializer(), code)
            } else {
                // Any index other than 0 or 1 reaches this check and is rejected.
                if (index != 1) {
                    throw SerializationException("An unknown field for index $index")
                }
                message = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, String.serializer(), message)
            }
        }
        compositeDecoder.endStructure(serialDescriptor)
        // No presence tracking is needed, because every field falls back to null.
        return EnrollErrorDto(code, message)
    }

    override fun serialize(encoder: Encoder, value: EnrollErrorDto) {
        val serialDescriptor = descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        // A null code counts as the default and is left out unless shouldEncodeElementDefault
        // returns true, for example when the format is set to encode defaults.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || value.code != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, String.serializer(), value.code)
        }
        // The same rule applies to message, so each field is dropped or kept on its own.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || value.message != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, String.serializer(), value.message)
        }
        compositeEncoder.endStructure(serialDescriptor)
    }
}
