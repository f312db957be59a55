/*
 * Converts MasterSecretResponseDto to and from a structured format with a serializer that has four
 * required elements in a fixed index order. The descriptor holds the wire names and
 * childSerializers gives one element serializer for each index. deserialize reads elements in
 * whatever order the decoder yields them and records each one in a bit mask; serialize writes all
 * four in index order. The index positions must match across the descriptor, childSerializers,
 * both methods and the constructor call. The file-level suppression lets the code reach internal
 * library helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package mastersecret.dto

import kotlinx.serialization.ExperimentalSerializationApi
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

/**
 * A single stateless instance: the descriptor is built once when the object is initialized and is
 * shared by every call.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object MasterSecretResponseDtoSerializer : GeneratedSerializer<MasterSecretResponseDto> {
    /**
     * The element order here fixes indices 0 to 3 for both methods; the false flag marks each
     * element as not optional, so an absent key leaves its bit unset and deserialize rejects the
     * input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.symetia.mobile.terminal.mastersecret.data.dto.MasterSecretResponseDto",
        this,
        4,
    ).apply {
        addElement("master_secret", false)
        addElement("key_version", false)
        addElement("event_id", false)
        addElement("issued_at", false)
    }

    /**
     * Returned in descriptor index order: strings at indices 0, 2 and 3, and an Int at index 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(String.serializer(), Int.serializer(), String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): MasterSecretResponseDto {
        val serialDescriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(serialDescriptor)
        var masterSecret: String? = null
        var eventId: String? = null
        var issuedAt: String? = null
        // Zero is only a placeholder, because the mask check decides whether key_version was
        // present.
        var keyVersion = 0
        // A bit mask of decoded indices, where index n sets bit 1 shl n: masterSecret is 1,
        // keyVersion 2, eventId 4 and issuedAt 8, so all four together give 15.
        var seen = 0
        var reading = true
        while (reading) {
            // The value -1 is CompositeDecoder.DECODE_DONE, meaning no elements remain.
            val index = compositeDecoder.decodeElementIndex(serialDescriptor)
            if (index == -1) {
                reading = false
            } else if (index == 0) {
                masterSecret = compositeDecoder.decodeStringElement(serialDescriptor, 0)
                seen = seen or 1
            } else if (index == 1) {
                keyVersion = compositeDecoder.decodeIntElement(serialDescriptor, 1)
                seen = seen or 2
            } else if (index == 2) {
                eventId = compositeDecoder.decodeStringElement(serialDescriptor, 2)
                seen = seen or 4
            } else {
                if (index != 3) {
                    throw SerializationException("An unknown field for index $index")
                }
                issuedAt = compositeDecoder.decodeStringElement(serialDescriptor, 3)
                seen = seen or 8
            }
        }
        // The structure is closed before the mask check, so a missing field is reported only after
        // the whole object has been consumed.
        compositeDecoder.endStructure(serialDescriptor)
        // All four fields are required.
        if (15 != (seen and 15)) {
            // Example: input with only master_secret and key_version leaves seen at 3, and 3 and
            // 15 is 3, not 15, so the helper throws and names event_id and issued_at.
            throwMissingFieldException(seen, 15, serialDescriptor)
        }
        // Passing the mask check means each string was assigned, so these non-null assertions
        // hold.
        return MasterSecretResponseDto(masterSecret!!, keyVersion, eventId!!, issuedAt!!)
    }

    override fun serialize(encoder: Encoder, value: MasterSecretResponseDto) {
        val serialDescriptor = descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        compositeEncoder.encodeStringElement(serialDescriptor, 0, value.masterSecret)
        compositeEncoder.encodeIntElement(serialDescriptor, 1, value.keyVersion)
        compositeEncoder.encodeStringElement(serialDescriptor, 2, value.eventId)
        compositeEncoder.encodeStringElement(serialDescriptor, 3, value.issuedAt)
        compositeEncoder.endStructure(serialDescriptor)
    }
}
