/*
 * Models one transaction record in a sync batch, with amounts, balances, device and venue data,
 * and optional signing fields. Encoding and decoding go through TransactionSyncItemDtoSerializer,
 * and the companion keeps one lazily built serializer per property for that path.
 */
package app.transaction.sync

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement

/**
 * The custom serializer replaces the generated one. Nullable properties default to null, so
 * callers may omit them.
 */
@Serializable(with = TransactionSyncItemDtoSerializer::class)
data class TransactionSyncItemDto(
    val externalReference: String,
    val idempotencyKey: String,
    val type: String,
    val occurredAt: String,
    val employeeId: String,
    val employeeRole: String,
    val nfcUid: String,
    val consumerId: String? = null,
    val tokenId: Int,
    val tokenIdUuid: String? = null,
    val tokenSymbol: String,
    val tokenAmount: String,
    val amount: String? = null,
    val currency: String,
    val exchangeRate: Double,
    val previousBalance: Int,
    val newBalance: Int,
    val items: JsonElement? = null,
    val deviceId: String,
    val venueId: String,
    val appVersion: String,
    val ipek: String? = null,
    val ksn: String? = null,
    val derivedKey: String? = null,
    val mac: String? = null,
    val instrumentId: String? = null,
    val enrollmentId: String? = null,
    val eventId: String? = null,
    val terminalId: String? = null,
    val signedAtMs: Long? = null,
    val nonce: String? = null,
    val signedCanonicalBytes: String? = null,
    val signature: String? = null,
    val preloadIds: List<String>? = null,
    val previousTokenAmount: String? = null,
    val newTokenAmount: String? = null,
    val delta: String? = null
) {
    /**
     * The array has 37 entries, one per constructor property in order. Index 33 is preloadIds, so
     * it gets a list-of-strings serializer. Every other entry comes from the custom serializer's
     * childSerializers() when it is first read.
     */
    companion object {
        /** Each element's serializer by descriptor index, built on first use. */
        @JvmField
        val `$childSerializers`: Array<Lazy<KSerializer<*>>> = Array(37) { index ->
            lazy { if (index == 33) ListSerializer(String.serializer()) else TransactionSyncItemDtoSerializer.childSerializers()[index] }
        }
    }
}
