/*
 * Converts EnrollKeyResponseDto to and from a structured format with exactly two required string
 * elements. deserialize reads elements in the order the decoder returns them and tracks them in a
 * two-bit mask. It throws a missing-field exception unless both elements appear. serialize writes
 * both elements in index order. The descriptor's element order, childSerializers and the indices
 * used in both methods must stay aligned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package provisioning.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object EnrollKeyResponseDtoSerializer : GeneratedSerializer<EnrollKeyResponseDto> {
    /**
     * Both elements are marked required, so if either one is absent its bit stays unset and
     * deserialize fails.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.symetia.mobile.terminal.provisioning.data.remote.dto.EnrollKeyResponseDto",
        this,
        2,
    ).apply {
        addElement("enrolled_at", false)
        addElement("key_id_hash_prefix", false)
    }

    /**
     * Index order matches the descriptor: enrolled_at first, then key_id_hash_prefix.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): EnrollKeyResponseDto {
        val serialDescriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(serialDescriptor)
        var enrolledAt: String? = null
        var keyIdHashPrefix: String? = null
        // Bit 1 marks enrolled_at and bit 2 marks key_id_hash_prefix, so both together give 3.
        var seen = 0
        var reading = true
        while (reading) {
            val index = compositeDecoder.decodeElementIndex(serialDescriptor)
            if (index == -1) {
                reading = false
            } else if (index == 0) {
                enrolledAt = compositeDecoder.decodeStringElement(serialDescriptor, 0)
                seen = seen or 1
            } else {
                // Any index other than 0 or 1 is rejected.
                if (index != 1) {
                    throw SerializationException("An unknown field for index $index")
                }
                keyIdHashPrefix = compositeDecoder.decodeStringElement(serialDescriptor, 1)
                seen = seen or 2
            }
        }
        // The structure is closed before the presence check runs.
        compositeDecoder.endStructure(serialDescriptor)
        // Both fields are required.
        if (3 != (seen and 3)) {
            throwMissingFieldException(seen, 3, serialDescriptor)
        }
        // Passing the check guarantees that both strings were assigned, so these assertions hold.
        return EnrollKeyResponseDto(enrolledAt!!, keyIdHashPrefix!!)
    }

    override fun serialize(encoder: Encoder, value: EnrollKeyResponseDto) {
        val serialDescriptor = descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        // Both strings are always written, with no default handling, because neither element is
        // optional.
        compositeEncoder.encodeStringElement(serialDescriptor, 0, value.enrolledAt)
        compositeEncoder.encodeStringElement(serialDescriptor, 1, value.keyIdHashPrefix)
        compositeEncoder.endStructure(serialDescriptor)
    }
}
