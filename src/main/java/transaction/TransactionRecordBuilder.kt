/*
 * Turns a stored transaction into the sync DTO in two phases. First, buildRecord rejects records
 * that break type-specific rules by throwing IllegalStateException. Then it reads the token's NFC
 * id and, only when needed, the wristband row before copying the fields into the DTO. PRELOAD_SYNC
 * records are checked on their preload id list and their amount strings, and other types on their
 * cart items and the sign of tokenAmount. No validation step depends on the storage lookups, so a
 * record that fails validation never reaches storage.
 */
package transaction

import app.transaction.sync.TransactionSyncItemDto
import formatting.DateFormats
import wristband.repository.WristbandLocalRepository
import app.storage.TokenDao
import transactions.Transaction
import transactions.TransactionType
import transactions.TransactionValidators
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Builds a [TransactionSyncItemDto] from a domain [Transaction].
 *
 * Validates the transaction first, then applies client-side enrichment:
 *  - Looks up the token's NFC id through [TokenDao]
 *  - Resolves instrumentId / enrollmentId from [WristbandLocalRepository] when not on the transaction
 *  - Populates signed-wire envelope fields (eventId, terminalId, nonce, signature)
 *  - Maps TransactionType enum → type String
 *  - Converts BigDecimal amount → String
 *
 * `suspend` because the token and wristband lookups query local storage.
 */
class TransactionRecordBuilder(
    private val wristbandLocalRepository: WristbandLocalRepository,
    private val tokenDao: TokenDao
) {

    /**
     * This lenient parser builds the DTO's items and preloadIds and ignores unknown keys, while
     * validation of preloadIdsJson goes through the separate TransactionValidators.json instance.
     */
    private val json: Json = Json { ignoreUnknownKeys = true }

    companion object {
        /** Serializer for generic deserialization of preloadIdsJson into List<String> */
        private val stringListType = ListSerializer(String.serializer())
    }

    suspend fun buildRecord(transaction: Transaction): TransactionSyncItemDto {
        if (transaction.type == TransactionType.PRELOAD_SYNC) {
            val preloadIdsJson = transaction.preloadIdsJson
            if (preloadIdsJson.isNullOrBlank()) {
                throw IllegalStateException("PRELOAD_SYNC transaction must include preloadIdsJson")
            }
            
            // Any parse failure, including a JSON value that is not an array of strings, becomes
            // an IllegalStateException that keeps the original cause.
            val preloadIds = try {
                TransactionValidators.json.decodeFromString(
                    stringListType,
                    preloadIdsJson
                )
            } catch (e: Exception) {
                throw IllegalStateException("PRELOAD_SYNC preloadIdsJson is not a valid JSON string array", e)
            }
            
            if (preloadIds.isEmpty()) {
                throw IllegalStateException("PRELOAD_SYNC preload_ids must be non-empty")
            }
            if (preloadIds.size > 50) {
                throw IllegalStateException("PRELOAD_SYNC preload_ids must be <= 50, got ${preloadIds.size}")
            }
            // Duplicates are found by comparing the list size with the set size: ["a","b","a"]
            // gives 3 against 2 and is rejected.
            if (preloadIds.size != preloadIds.toSet().size) {
                throw IllegalStateException("PRELOAD_SYNC preload_ids must be unique")
            }
            
            val prevAmt = transaction.previousTokenAmount
            // A null amount is rejected by the same check as a malformed one.
            if (prevAmt == null || !TransactionValidators.amountPattern.matches(prevAmt)) {
                throw IllegalStateException("PRELOAD_SYNC previous_token_amount must match ^\\d+\\.\\d{2}$, got: $prevAmt")
            }
            
            val newAmt = transaction.newTokenAmount
            if (newAmt == null || !TransactionValidators.amountPattern.matches(newAmt)) {
                throw IllegalStateException("PRELOAD_SYNC new_token_amount must match ^\\d+\\.\\d{2}$, got: $newAmt")
            }
            
            // The delta is optional, but when present it must equal new minus previous by numeric
            // value. compareTo ignores scale, so only the amounts matter. With previous 10.00 and
            // new 25.50 the expected delta is 15.50, and a delta of -15.50 is rejected.
            val delta = transaction.preloadDelta
            if (delta != null) {
                if (!TransactionValidators.deltaPattern.matches(delta)) {
                    throw IllegalStateException("PRELOAD_SYNC delta must match ^-?\\d+\\.\\d{2}$, got: $delta")
                }
                val expectedDelta = java.math.BigDecimal(newAmt).subtract(java.math.BigDecimal(prevAmt))
                val providedDelta = java.math.BigDecimal(delta)
                if (providedDelta.compareTo(expectedDelta) != 0) {
                    throw IllegalStateException("PRELOAD_SYNC delta ($delta) must equal new - previous ($expectedDelta)")
                }
            }
        } else {
            // Items and token amount validation for all other transaction types
            val items = transaction.items
            // For the other types, a blank items string counts as missing. PAYMENT requires cart
            // data, TOPUP and REFUND must have none, and the remaining types pass either way.
            if (transaction.type == TransactionType.PAYMENT && items.isNullOrBlank()) {
                throw IllegalStateException("PAYMENT transaction must include items (cart data)")
            }
            if ((transaction.type == TransactionType.TOPUP || transaction.type == TransactionType.REFUND) && !items.isNullOrBlank()) {
                throw IllegalStateException("${transaction.type.name} transaction must have items = null")
            }
            
            val tokenAmount = transaction.tokenAmount
            // PAYMENT must deduct tokens and TOPUP or REFUND must add them, so zero is rejected
            // for all three, and the remaining types have no sign rule.
            if (transaction.type == TransactionType.PAYMENT && tokenAmount >= 0) {
                throw IllegalStateException("PAYMENT tokenAmount must be negative (tokens deducted), got: $tokenAmount")
            }
            if ((transaction.type == TransactionType.TOPUP || transaction.type == TransactionType.REFUND) && tokenAmount <= 0) {
                throw IllegalStateException("${transaction.type.name} tokenAmount must be positive (tokens added), got: $tokenAmount")
            }
        }

        // A blank NFC id from the token table is treated the same as none, so tokenIdUuid is sent
        // as null.
        val dbToken = tokenDao.getNfcIdForToken(transaction.tokenId)?.takeIf { it.isNotBlank() }
        
        // Resolve instrumentId + enrollmentId (may query wristband table)
        val wristband = if (transaction.instrumentId == null || transaction.enrollmentId == null) {
            // The wristband is looked up by the transaction's NFC UID only when either id is
            // missing. When both are present, wristband stays null, so the consumer id falls back
            // to customerId.
            wristbandLocalRepository.findByNfcUid(transaction.nfcId)
        } else {
            null
        }
        // Ids already on the transaction take precedence over wristband values, and either can
        // still end up null if no wristband matches.
        val instrumentId           = transaction.instrumentId ?: wristband?.instrumentId
        val enrollmentId           = transaction.enrollmentId ?: wristband?.enrollmentId
        // Prefer the wristband's consumer ID over the transaction's customer ID
        val resolvedConsumerId     = wristband?.consumerId ?: transaction.customerId

        // externalReference and idempotencyKey both carry transactionId, so sending the same
        // transaction again reuses the same key. Non-blank items and preloadIdsJson are parsed
        // again with the lenient json. Because items was only checked for blankness, malformed
        // cart JSON throws here, and currency is always USD.
        return TransactionSyncItemDto(
            externalReference = transaction.transactionId,
            idempotencyKey    = transaction.transactionId,
            type              = when (transaction.type) {
                // The mapping from the enum to wire type names has no else branch, and only
                // PAYMENT and TOPUP are renamed. Adding a TransactionType will not compile until a
                // branch is added here.
                TransactionType.PAYMENT          -> "PURCHASE_OFFLINE"
                TransactionType.TOPUP            -> "TERMINAL_TOPUP"
                TransactionType.REFUND           -> "REFUND"
                TransactionType.PRELOAD_SYNC     -> "PRELOAD_SYNC"
                TransactionType.ISSUED           -> "ISSUED"
                TransactionType.WRISTBAND_REPAIR -> "WRISTBAND_REPAIR"
            },
            occurredAt        = transaction.timestamp.format(DateFormats.formatter),
            employeeId        = transaction.employeeId,
            employeeRole      = transaction.employeeRole,
            nfcUid            = transaction.nfcId,
            consumerId        = resolvedConsumerId,
            tokenId           = transaction.tokenId,
            tokenIdUuid       = dbToken,
            tokenSymbol       = transaction.tokenSymbol,
            tokenAmount       = transaction.tokenAmount.toString(),
            amount            = transaction.amount?.toPlainString(),
            currency          = "USD",
            exchangeRate      = transaction.exchangeRate.toDouble(),
            previousBalance   = transaction.previousBalance,
            newBalance        = transaction.newBalance,
            items             = transaction.items
                                    ?.takeIf { it.isNotBlank() }
                                    ?.let { json.decodeFromString(JsonElement.serializer(), it) },
            deviceId          = transaction.deviceId,
            venueId           = transaction.venueId,
            appVersion        = transaction.appVersion,
            ksn               = transaction.ksn,
            mac               = transaction.mac,
            instrumentId      = instrumentId,
            enrollmentId      = enrollmentId,
            eventId           = transaction.signedWire?.eventId,
            terminalId        = transaction.signedWire?.terminalId,
            signedAtMs        = transaction.signedWire?.signedAtMs,
            nonce             = transaction.signedWire?.nonce,
            signedCanonicalBytes = transaction.signedWire?.signedCanonicalBytes,
            signature         = transaction.signedWire?.signature,
            preloadIds        = transaction.preloadIdsJson?.takeIf { it.isNotBlank() }?.let { json.decodeFromString(stringListType, it) },
            previousTokenAmount = transaction.previousTokenAmount,
            newTokenAmount    = transaction.newTokenAmount,
            delta             = transaction.preloadDelta
        )
    }
}
