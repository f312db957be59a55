/*
 * Encodes and decodes TransactionSyncErrorDto through kotlinx.serialization as a structure of six
 * optional elements. The descriptor fixes each element's name and its index from 0 to 5.
 * childSerializers, deserialize and serialize all address the elements by those same indices, so
 * the four must change together when a field is added or moved. Decoding reads whatever elements
 * the input offers and leaves the absent ones null. Encoding writes only the non-null fields
 * unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.transaction.sync

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonElement

/**
 * Serializador para TransactionSyncErrorDto
 */
@OptIn(InternalSerializationApi::class)
object TransactionSyncErrorDtoSerializer : GeneratedSerializer<TransactionSyncErrorDto> {
    /**
     * Each of the six elements is added with the optional flag set to true, so the input may leave
     * out any of them; the order of the addElement calls assigns the indices 0 to 5.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.symetia.mobile.terminal.transaction.data.network.dto.TransactionSyncErrorDto", this, 6).apply {
        addElement("code", true)
        addElement("message", true)
        addElement("details", true)
        addElement("index", true)
        addElement("error", true)
        addElement("transaction", true)
    }
    /**
     * Element serializers in descriptor index order; all are nullable, matching the six nullable
     * properties.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            JsonElement.serializer().nullable,
            Int.serializer().nullable,
            String.serializer().nullable,
            JsonElement.serializer().nullable)
    /**
     * Elements are taken in whatever order the decoder reports them, so input keys need not follow
     * the descriptor order.
     */
    override fun deserialize(decoder: Decoder): TransactionSyncErrorDto {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var code: String? = null
        var message: String? = null
        var details: JsonElement? = null
        var index: Int? = null
        var error: String? = null
        var transaction: JsonElement? = null
        // Loop flag, cleared when decodeElementIndex returns -1, which means the structure has no
        // more elements.
        var it = true
        while (it) {
            val decodeElementIndex = composite.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> it = false
                // If the decoder reports the same index twice, the later value overwrites the
                // earlier one.
                0 -> code = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), code)
                1 -> message = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), message)
                2 -> details = composite.decodeNullableSerializableElement(descriptor, 2, JsonElement.serializer(), details)
                3 -> index = composite.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), index)
                4 -> error = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), error)
                5 -> transaction = composite.decodeNullableSerializableElement(descriptor, 5, JsonElement.serializer(), transaction)
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        // After endStructure, any element that never appeared is still null, which is also the
        // constructor default.
        composite.endStructure(descriptor)
        return TransactionSyncErrorDto(code, message, details, index, error, transaction)
    }
    override fun serialize(
        encoder: Encoder,
        value: TransactionSyncErrorDto
    ) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // An element is written when the format asks for default values or when the field is
        // non-null. With default Json settings, a value holding only message = "x" encodes as
        // {"message":"x"}.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || (value.code) != null) composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.code)
        if (composite.shouldEncodeElementDefault(descriptor, 1) || (value.message) != null) composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.message)
        if (composite.shouldEncodeElementDefault(descriptor, 2) || (value.details) != null) composite.encodeNullableSerializableElement(descriptor, 2, JsonElement.serializer(), value.details)
        if (composite.shouldEncodeElementDefault(descriptor, 3) || (value.index) != null) composite.encodeNullableSerializableElement(descriptor, 3, Int.serializer(), value.index)
        if (composite.shouldEncodeElementDefault(descriptor, 4) || (value.error) != null) composite.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.error)
        if (composite.shouldEncodeElementDefault(descriptor, 5) || (value.transaction) != null) composite.encodeNullableSerializableElement(descriptor, 5, JsonElement.serializer(), value.transaction)
        composite.endStructure(descriptor)
    }
}
