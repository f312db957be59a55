/*
 * Encodes and decodes TransactionSyncItemDto through kotlinx.serialization as a structure of 37
 * elements addressed by index. The descriptor fixes names and indices: elements added with false
 * are required, and those added with true may be absent. deserialize stores each element in a
 * local variable as the decoder reports it, then builds the DTO once the structure ends. serialize
 * always writes the required elements in index order, and writes each optional one only when it is
 * non-null or the format asks for defaults. The list serializer for element 33 is read from
 * TransactionSyncItemDto.`$childSerializers` by childSerializers, deserialize and serialize.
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
 * Serializador para TransactionSyncItemDto
 */
@OptIn(InternalSerializationApi::class)
object TransactionSyncItemDtoSerializer : GeneratedSerializer<TransactionSyncItemDto> {
    /**
     * The order of the addElement calls assigns indices 0 to 36. The when branches, the encode
     * calls and childSerializers all depend on those indices, so inserting an element shifts every
     * later index in all of them. Key spelling is mixed: some keys are snake_case and others
     * camelCase.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.symetia.mobile.terminal.transaction.data.network.dto.TransactionSyncItemDto", this, 37).apply {
        addElement("external_reference", false)
        addElement("idempotency_key", false)
        addElement("type", false)
        addElement("occurred_at", false)
        addElement("employeeId", false)
        addElement("employeeRole", false)
        addElement("nfcUid", false)
        addElement("consumer_id", true)
        addElement("tokenId", false)
        // "token_id" is its own optional string element, decoded into tokenIdUuid; it sits beside
        // the required Int "tokenId" at index 8 and does not replace it.
        addElement("token_id", true)
        addElement("tokenSymbol", false)
        addElement("tokenAmount", false)
        addElement("amount", true)
        addElement("currency", false)
        addElement("exchangeRate", false)
        addElement("previousBalance", false)
        addElement("newBalance", false)
        addElement("items", true)
        addElement("deviceId", false)
        addElement("venueId", false)
        addElement("appVersion", false)
        addElement("ipek", true)
        addElement("ksn", true)
        addElement("derivedKey", true)
        addElement("mac", true)
        addElement("instrument_id", true)
        addElement("enrollment_id", true)
        addElement("event_id", true)
        addElement("terminal_id", true)
        addElement("signed_at", true)
        addElement("nonce", true)
        addElement("signed_canonical_bytes", true)
        addElement("signature", true)
        addElement("preload_ids", true)
        addElement("previous_token_amount", true)
        addElement("new_token_amount", true)
        addElement("delta", true)
    }
    /**
     * Serializers in descriptor index order, nullable exactly where the property may be null.
     * Index 33 is taken from the DTO's shared `$childSerializers` array through .value and cast to
     * the String list type.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val `$childSerializers` = TransactionSyncItemDto.`$childSerializers`
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            Int.serializer(),
            String.serializer().nullable,
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            String.serializer(),
            Double.serializer(),
            Int.serializer(),
            Int.serializer(),
            JsonElement.serializer().nullable,
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Long.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            (`$childSerializers`[33].value as KSerializer<List<String>>).nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable
        )
    }
    /**
     * Keys may arrive in any order. Each value stays in a local until the loop ends, so the DTO is
     * built only after the whole structure has been read.
     */
    override fun deserialize(decoder: Decoder): TransactionSyncItemDto {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        // Fetched once before the loop because branch 33 needs the list serializer whenever
        // preload_ids appears.
        val `$childSerializers` = TransactionSyncItemDto.`$childSerializers`
        var externalReference: String? = null
        var idempotencyKey: String? = null
        var type: String? = null
        var occurredAt: String? = null
        var employeeId: String? = null
        var employeeRole: String? = null
        var nfcUid: String? = null
        var consumerId: String? = null
        // Primitive locals start at 0 or 0.0 rather than null. If the input lacks tokenId,
        // exchangeRate, previousBalance or newBalance, the DTO receives these zeros with no error.
        var tokenId = 0
        var tokenIdUuid: String? = null
        var tokenSymbol: String? = null
        var tokenAmount: String? = null
        var amount: String? = null
        var currency: String? = null
        var exchangeRate = 0.0
        var previousBalance = 0
        var newBalance = 0
        var items: JsonElement? = null
        var deviceId: String? = null
        var venueId: String? = null
        var appVersion: String? = null
        var ipek: String? = null
        var ksn: String? = null
        var derivedKey: String? = null
        var mac: String? = null
        var instrumentId: String? = null
        var enrollmentId: String? = null
        var eventId: String? = null
        var terminalId: String? = null
        var signedAt: Long? = null
        var nonce: String? = null
        var signedCanonicalBytes: String? = null
        var signature: String? = null
        var preloadIds: List<String>? = null
        var previousTokenAmount: String? = null
        var newTokenAmount: String? = null
        var delta: String? = null
        // Loop flag, cleared when decodeElementIndex returns -1, meaning no elements remain.
        var it = true
        while (it) {
            val decodeElementIndex = composite.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> it = false
                // decodeStringElement yields a non-null String, but a required key that never
                // appears leaves its local null until the checks at construction.
                0 -> externalReference = composite.decodeStringElement(descriptor, 0)
                1 -> idempotencyKey = composite.decodeStringElement(descriptor, 1)
                2 -> type = composite.decodeStringElement(descriptor, 2)
                3 -> occurredAt = composite.decodeStringElement(descriptor, 3)
                4 -> employeeId = composite.decodeStringElement(descriptor, 4)
                5 -> employeeRole = composite.decodeStringElement(descriptor, 5)
                6 -> nfcUid = composite.decodeStringElement(descriptor, 6)
                7 -> consumerId = composite.decodeNullableSerializableElement(descriptor, 7, String.serializer(), consumerId)
                8 -> tokenId = composite.decodeIntElement(descriptor, 8)  // TokenId as Int
                9 -> tokenIdUuid = composite.decodeNullableSerializableElement(descriptor, 9, String.serializer(), tokenIdUuid)
                10 -> tokenSymbol = composite.decodeStringElement(descriptor, 10)
                11 -> tokenAmount = composite.decodeStringElement(descriptor, 11)
                // amount is optional and separate from the required tokenAmount at index 11; both
                // are kept as strings.
                12 -> amount = composite.decodeNullableSerializableElement(descriptor, 12, String.serializer(), amount)
                13 -> currency = composite.decodeStringElement(descriptor, 13)
                // exchangeRate is the only Double element; previousBalance and newBalance below
                // are read as Int.
                14 -> exchangeRate = composite.decodeDoubleElement(descriptor, 14)
                15 -> previousBalance = composite.decodeIntElement(descriptor, 15)
                16 -> newBalance = composite.decodeIntElement(descriptor, 16)
                17 -> items = composite.decodeNullableSerializableElement(descriptor, 17, JsonElement.serializer(), items)
                18 -> deviceId = composite.decodeStringElement(descriptor, 18)
                19 -> venueId = composite.decodeStringElement(descriptor, 19)
                20 -> appVersion = composite.decodeStringElement(descriptor, 20)
                21 -> ipek = composite.decodeNullableSerializableElement(descriptor, 21, String.serializer(), ipek)
                22 -> ksn = composite.decodeNullableSerializableElement(descriptor, 22, String.serializer(), ksn)
                23 -> derivedKey = composite.decodeNullableSerializableElement(descriptor, 23, String.serializer(), derivedKey)
                24 -> mac = composite.decodeNullableSerializableElement(descriptor, 24, String.serializer(), mac)
                25 -> instrumentId = composite.decodeNullableSerializableElement(descriptor, 25, String.serializer(), instrumentId)
                26 -> enrollmentId = composite.decodeNullableSerializableElement(descriptor, 26, String.serializer(), enrollmentId)
                27 -> eventId = composite.decodeNullableSerializableElement(descriptor, 27, String.serializer(), eventId)
                28 -> terminalId = composite.decodeNullableSerializableElement(descriptor, 28, String.serializer(), terminalId)
                // signed_at is the only Long element. It is stored here in the local signedAt,
                // while serialize reads it from the property signedAtMs.
                29 -> signedAt = composite.decodeNullableSerializableElement(descriptor, 29, Long.serializer(), signedAt)
                30 -> nonce = composite.decodeNullableSerializableElement(descriptor, 30, String.serializer(), nonce)
                31 -> signedCanonicalBytes = composite.decodeNullableSerializableElement(descriptor, 31, String.serializer(), signedCanonicalBytes)
                32 -> signature = composite.decodeNullableSerializableElement(descriptor, 32, String.serializer(), signature)
                // The list serializer comes from the shared array fetched above, cast to a List of
                // String.
                33 -> preloadIds = composite.decodeNullableSerializableElement(descriptor, 33, `$childSerializers`[33].value as KSerializer<List<String>>, preloadIds)
                34 -> previousTokenAmount = composite.decodeNullableSerializableElement(descriptor, 34, String.serializer(), previousTokenAmount)
                35 -> newTokenAmount = composite.decodeNullableSerializableElement(descriptor, 35, String.serializer(), newTokenAmount)
                36 -> delta = composite.decodeNullableSerializableElement(descriptor, 36, String.serializer(), delta)
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        // endStructure runs before construction so the decoder finishes the structure before any
        // argument checks happen.
        composite.endStructure(descriptor)
        // Arguments go by position in descriptor order, so they must stay in the constructor's
        // parameter order. The !! on each required string turns an absent required key into a
        // NullPointerException here. Nullable elements pass through as null when absent.
        return TransactionSyncItemDto(
            externalReference!!,
            idempotencyKey!!,
            type!!,
            occurredAt!!,
            employeeId!!,
            employeeRole!!,
            nfcUid!!,
            consumerId,
            tokenId,
            tokenIdUuid,
            tokenSymbol!!,
            tokenAmount!!,
            amount,
            currency!!,
            exchangeRate,
            previousBalance,
            newBalance,
            items,
            deviceId!!,
            venueId!!,
            appVersion!!,
            ipek,
            ksn,
            derivedKey,
            mac,
            instrumentId,
            enrollmentId,
            eventId,
            terminalId,
            signedAt,
            nonce,
            signedCanonicalBytes,
            signature,
            preloadIds,
            previousTokenAmount,
            newTokenAmount,
            delta
        )
    }
    /**
     * Writes elements in index order. The required ones go out through the typed encode calls, and
     * each optional one goes out through encodeNullableSerializableElement behind a check.
     */
    override fun serialize(
        encoder: Encoder,
        value: TransactionSyncItemDto
    ) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // Required elements are written unconditionally, so every encoded item carries all 21 of
        // them.
        composite.encodeStringElement(descriptor, 0, value.externalReference)
        composite.encodeStringElement(descriptor, 1, value.idempotencyKey)
        composite.encodeStringElement(descriptor, 2, value.type)
        composite.encodeStringElement(descriptor, 3, value.occurredAt)
        composite.encodeStringElement(descriptor, 4, value.employeeId)
        composite.encodeStringElement(descriptor, 5, value.employeeRole)
        composite.encodeStringElement(descriptor, 6, value.nfcUid)
        // All optional elements follow one rule: skipped when null unless
        // shouldEncodeElementDefault reports that the format wants defaults. With default Json
        // settings, a null consumerId produces no consumer_id key.
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.consumerId != null) {
            composite.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.consumerId)
        }
        // tokenId is always written as a number, whether or not token_id is also written at index
        // 9.
        composite.encodeIntElement(descriptor, 8, value.tokenId)
        if (composite.shouldEncodeElementDefault(descriptor, 9) || value.tokenIdUuid != null) {
            composite.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.tokenIdUuid)
        }
        composite.encodeStringElement(descriptor, 10, value.tokenSymbol)
        composite.encodeStringElement(descriptor, 11, value.tokenAmount)
        if (composite.shouldEncodeElementDefault(descriptor, 12) || value.amount != null) {
            composite.encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.amount)
        }
        composite.encodeStringElement(descriptor, 13, value.currency)
        // Index 14 is written as a Double, and indices 15 and 16 as Int, matching the decode calls
        // for the same indices.
        composite.encodeDoubleElement(descriptor, 14, value.exchangeRate)
        composite.encodeIntElement(descriptor, 15, value.previousBalance)
        composite.encodeIntElement(descriptor, 16, value.newBalance)
        if (composite.shouldEncodeElementDefault(descriptor, 17) || value.items != null) {
            composite.encodeNullableSerializableElement(descriptor, 17, JsonElement.serializer(), value.items)
        }
        composite.encodeStringElement(descriptor, 18, value.deviceId)
        composite.encodeStringElement(descriptor, 19, value.venueId)
        composite.encodeStringElement(descriptor, 20, value.appVersion)
        if (composite.shouldEncodeElementDefault(descriptor, 21) || value.ipek != null) {
            composite.encodeNullableSerializableElement(descriptor, 21, String.serializer(), value.ipek)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 22) || value.ksn != null) {
            composite.encodeNullableSerializableElement(descriptor, 22, String.serializer(), value.ksn)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 23) || value.derivedKey != null) {
            composite.encodeNullableSerializableElement(descriptor, 23, String.serializer(), value.derivedKey)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 24) || value.mac != null) {
            composite.encodeNullableSerializableElement(descriptor, 24, String.serializer(), value.mac)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 25) || value.instrumentId != null) {
            composite.encodeNullableSerializableElement(descriptor, 25, String.serializer(), value.instrumentId)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 26) || value.enrollmentId != null) {
            composite.encodeNullableSerializableElement(descriptor, 26, String.serializer(), value.enrollmentId)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 27) || value.eventId != null) {
            composite.encodeNullableSerializableElement(descriptor, 27, String.serializer(), value.eventId)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 28) || value.terminalId != null) {
            composite.encodeNullableSerializableElement(descriptor, 28, String.serializer(), value.terminalId)
        }
        // The property signedAtMs is written under the key "signed_at", the same element that
        // deserialize reads into its signedAt local.
        if (composite.shouldEncodeElementDefault(descriptor, 29) || value.signedAtMs != null) {
            composite.encodeNullableSerializableElement(descriptor, 29, Long.serializer(), value.signedAtMs)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 30) || value.nonce != null) {
            composite.encodeNullableSerializableElement(descriptor, 30, String.serializer(), value.nonce)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 31) || value.signedCanonicalBytes != null) {
            composite.encodeNullableSerializableElement(descriptor, 31, String.serializer(), value.signedCanonicalBytes)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 32) || value.signature != null) {
            composite.encodeNullableSerializableElement(descriptor, 32, String.serializer(), value.signature)
        }
        // The shared serializer array is looked up only when preload_ids is actually going to be
        // written.
        if (composite.shouldEncodeElementDefault(descriptor, 33) || value.preloadIds != null) {
            val `$childSerializers` = TransactionSyncItemDto.`$childSerializers`
            composite.encodeNullableSerializableElement(descriptor, 33, `$childSerializers`[33].value as KSerializer<List<String>>, value.preloadIds)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 34) || value.previousTokenAmount != null) {
            composite.encodeNullableSerializableElement(descriptor, 34, String.serializer(), value.previousTokenAmount)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 35) || value.newTokenAmount != null) {
            composite.encodeNullableSerializableElement(descriptor, 35, String.serializer(), value.newTokenAmount)
        }
        // delta at index 36 is the last element, so endStructure follows it directly.
        if (composite.shouldEncodeElementDefault(descriptor, 36) || value.delta != null) {
            composite.encodeNullableSerializableElement(descriptor, 36, String.serializer(), value.delta)
        }
        composite.endStructure(descriptor)
    }
}
