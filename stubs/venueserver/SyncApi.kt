// Stand-in for the venue's backend HTTP API (test double, not app code): the batch upload of signed transactions, checked and answered per item (207).
package venueserver

import java.math.BigDecimal
import java.nio.ByteBuffer
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * The sync-v1 signature of an uploaded transaction, as the server checks it.
 *
 * The terminal signs the length-prefixed canonical payload (app.transaction.sync3.
 * SyncWireProducer: type, transaction id, timestamp, terminal id, venue UUID, amount, currency,
 * token id, token amount, NFC UID, consumer id, instrument id, enrollment id, signed-at millis,
 * nonce; see [LengthPrefixed]) with HMAC-SHA256 (protocol.HmacSigner) under a session key derived
 * from the venue master secret:
 *
 *     venueKey   = HMAC-SHA256(key = venueId (16 raw UUID bytes), data = masterSecret)
 *     sessionKey = HMAC-SHA256(key = venueKey,
 *                              data = LP("sync-v1") ‖ LP(signedAtMs as decimal) ‖ LP(terminalId, lowercase)
 *                                     ‖ LP(venue UUID, lowercase) ‖ LP(nonce))
 *
 * (the venue-key step is the one the app's HCE session already uses, app.ble.gattserver.
 * HceSessionManager). The app's synckey.SyncSessionKeyDeriver.deriveSessionKey(venueIdBytes,
 * signedAt, terminalIdLower, venueUuid, nonce) must compute [sessionKey].
 */
object SyncSignature {
    fun sessionKey(masterSecret: ByteArray, venueId: ByteArray, signedAtMs: Long, terminalIdLower: String, venueUuid: String, nonce: String): ByteArray {
        val venueKey = Bytes.hmac(venueId, masterSecret)
        return Bytes.hmac(venueKey, LengthPrefixed.encode("sync-v1", signedAtMs.toString(), terminalIdLower, venueUuid, nonce))
    }

    fun venueIdBytes(venue: UUID): ByteArray =
        ByteBuffer.allocate(16).putLong(venue.mostSignificantBits).putLong(venue.leastSignificantBits).array()

    /** The signature the terminal must send for [canonical]. */
    fun sign(masterSecret: ByteArray, venue: UUID, signedAtMs: Long, terminalIdLower: String, nonce: String, canonical: ByteArray): ByteArray =
        Bytes.hmac(sessionKey(masterSecret, venueIdBytes(venue), signedAtMs, terminalIdLower, venue.toString(), nonce), canonical)
}

/** An item the server does not take: per-item status, TransactionSyncErrorDto code, and whether sending it again may succeed. */
private class Rejection(val status: Int, val code: String, message: String, val retryable: Boolean = false, val transaction: JsonObject? = null) :
    RuntimeException(message, null, false, false)

private fun reject(status: Int, code: String, message: String, retryable: Boolean = false, transaction: JsonObject? = null): Nothing =
    throw Rejection(status, code, message, retryable, transaction)

private val TYPES = setOf("PURCHASE_OFFLINE", "TERMINAL_TOPUP", "REFUND", "PRELOAD_SYNC", "ISSUED", "WRISTBAND_REPAIR")
private val IDEMPOTENCY_KEY = Regex("^[A-Za-z0-9][A-Za-z0-9._:-]{7,127}$")
private val TWO_DECIMALS = Regex("^\\d+\\.\\d{2}$")
private val SIGNED_TWO_DECIMALS = Regex("^-?\\d+\\.\\d{2}$")
private const val MAX_ITEMS = 50

// -------------------------------------------------------------------- POST transactions/sync

/**
 * Batch upload (app.transaction.sync.TransactionSyncRequestDto: items, at most 50 —
 * TransactionSyncItemDto, read under its wire names, snake_case as in
 * TransactionSyncItemDtoSerializer, or the camelCase property names). Answers 207 with
 * app.transaction.sync.TransactionSyncResponseDto: one entry per item, in request order, under
 * "entries" (TransactionSyncResultDto): externalReference, status (201 accepted, 200 already
 * accepted under the same idempotency key, 4xx rejected for good — TransactionRepository counts
 * 2xx as synced and only 408/429/5xx as retryable), error (TransactionSyncErrorDto: code, message,
 * index, transaction) with the codes app.ui2.toTransactionErrorCode maps; besides, idempotencyKey,
 * success, retryable and transactionId. Each item is checked against its sync-v1 signature
 * ([SyncSignature]) before anything else it claims.
 */
fun Handlers.syncBatch(call: Call): Reply = synchronized(state) {
    val who = principal(call) { Errors.coded(401, "UNAUTHORIZED", "Missing, invalid or expired token") }
    if (who !is Principal.App) throw Errors.coded(403, "FORBIDDEN_SUBJECT_TYPE", "Transactions are uploaded with the terminal's app token")
    val body = call.json { Errors.coded(400, "INVALID_PAYLOAD", "Body must be a JSON object") }
    val items = body["items"] as? JsonArray ?: throw Errors.coded(400, "INVALID_PAYLOAD", "items is required")
    if (items.size > MAX_ITEMS) throw Errors.coded(400, "INVALID_PAYLOAD", "At most $MAX_ITEMS items per batch")
    val results = items.mapIndexed { index, element -> syncItem(who.terminal, index, element) }
    Reply(207, obj("entries" to results))
}

private fun Handlers.syncItem(terminal: Terminal, index: Int, element: JsonElement): JsonObject {
    val item = element as? JsonObject
    val ref = item?.text("external_reference", "externalReference")
    val key = item?.text("idempotency_key", "idempotencyKey")
    if (key != null) state.uploads.merge(key, 1, Int::plus)
    return try {
        if (item == null) reject(422, "INVALID_PAYLOAD", "Item must be an object")
        val (id, duplicate) = accept(terminal, item)
        obj(
            "externalReference" to ref, "idempotencyKey" to key, "status" to if (duplicate) 200 else 201,
            "success" to true, "retryable" to false, "transactionId" to id,
        )
    } catch (r: Rejection) {
        obj(
            "externalReference" to ref, "idempotencyKey" to key, "status" to r.status,
            "success" to false, "retryable" to r.retryable,
            "error" to obj("code" to r.code, "message" to r.message, "index" to index, "transaction" to r.transaction),
        )
    }
}

/** Checks one item and records it; the server id and whether it was already there. */
private fun Handlers.accept(terminal: Terminal, item: JsonObject): Pair<String, Boolean> {
    val venue = state.venue
    fun required(vararg names: String): String =
        item.text(*names)?.takeIf { it.isNotBlank() } ?: reject(422, "INVALID_PAYLOAD", "${names.first()} is required")

    val ref = required("external_reference", "externalReference")
    val key = required("idempotency_key", "idempotencyKey")
    if (!IDEMPOTENCY_KEY.matches(key)) reject(422, "INVALID_IDEMPOTENCY_KEY", "idempotency_key must be 8-128 characters of [A-Za-z0-9._:-]")
    val signatureText = item.text("signature")

    state.accepted[key]?.let { earlier ->
        if (earlier.externalReference == ref && earlier.signature == signatureText) return earlier.id to true
        reject(409, "CONFLICT", "idempotency_key was used for another transaction", transaction = obj("id" to earlier.id, "external_reference" to earlier.externalReference))
    }

    val type = required("type")
    if (type !in TYPES) reject(422, "INVALID_PAYLOAD", "Unknown type $type")
    val occurredAtText = required("occurred_at", "occurredAt")
    val nfcUid = required("nfcUid", "nfc_uid")
    val tokenAmountText = required("tokenAmount", "token_amount")
    val previousBalance = item.long("previousBalance", "previous_balance") ?: reject(422, "INVALID_PAYLOAD", "previousBalance is required")
    val newBalance = item.long("newBalance", "new_balance") ?: reject(422, "INVALID_PAYLOAD", "newBalance is required")
    val venueIdText = required("venueId", "venue_id")

    // ---- signature
    val eventIdText = item.text("event_id", "eventId")
    val signedTerminal = item.text("terminal_id", "terminalId")
    val signedAt = item.long("signed_at", "signedAtMs")
    val nonce = item.text("nonce")
    val canonicalText = item.text("signed_canonical_bytes", "signedCanonicalBytes")
    if (eventIdText.isNullOrBlank() || signedTerminal.isNullOrBlank() || signedAt == null || nonce.isNullOrBlank() ||
        canonicalText.isNullOrBlank() || signatureText.isNullOrBlank()
    ) {
        reject(422, "SIGNATURE_MISSING", "The sync-v1 signature fields are missing")
    }
    val terminalLower = signedTerminal.lowercase(Locale.ROOT)
    if (terminalLower != terminal.id.lowercase(Locale.ROOT)) reject(403, "TERMINAL_MISMATCH", "Signed by another terminal")
    val event = runCatching { UUID.fromString(eventIdText) }.getOrNull()
    if (event == null || event != venue.id) reject(422, "EVENT_NOT_PROVISIONED", "Unknown event $eventIdText")
    val canonical = Bytes.unb64(canonicalText) ?: reject(403, "SIGNATURE_INVALID", "signed_canonical_bytes is not Base64")
    val signature = Bytes.unb64(signatureText) ?: reject(403, "SIGNATURE_INVALID", "signature is not Base64")
    val expected = SyncSignature.sign(venue.masterSecret, venue.id, signedAt, terminalLower, nonce, canonical)
    if (!Bytes.same(expected, signature)) reject(403, "SIGNATURE_INVALID", "Signature does not verify")

    // ---- what was signed must be what is claimed
    val signed = LengthPrefixed.decode(canonical)?.takeIf { it.size == 15 } ?: reject(422, "INVALID_PAYLOAD", "Malformed signed payload")
    val zone = venue.zone
    val occurredAt = Times.parse(occurredAtText, zone) ?: reject(422, "INVALID_PAYLOAD", "occurred_at is not a timestamp")
    val signedTime = Times.parse(signed[2], zone) ?: reject(422, "INVALID_PAYLOAD", "Signed timestamp is not a timestamp")
    fun mismatch(field: String): Nothing = reject(422, "INVALID_PAYLOAD", "Signed $field differs from the item")
    if (signed[0] != type) mismatch("type")
    if (signed[1] != ref) mismatch("transaction id")
    if (signedTime.truncatedTo(ChronoUnit.SECONDS) != occurredAt.truncatedTo(ChronoUnit.SECONDS)) mismatch("timestamp")
    if (signed[3] != terminalLower) mismatch("terminal id")
    if (!signed[4].equals(venue.id.toString(), ignoreCase = true)) mismatch("venue id")
    if (signed[5] != item.text("amount").orEmpty()) mismatch("amount")
    if (signed[8] != tokenAmountText) mismatch("token amount")
    if (!signed[9].equals(nfcUid, ignoreCase = true)) mismatch("NFC UID")
    if (signed[13] != signedAt.toString()) mismatch("signing time")
    if (signed[14] != nonce) mismatch("nonce")
    if (!venueIdText.equals(venue.id.toString(), ignoreCase = true)) reject(422, "INVALID_PAYLOAD", "venueId is not the signed venue")

    val nonceKey = "$terminalLower|$nonce"
    if (state.usedSyncNonces[nonceKey].let { it != null && it != key }) reject(409, "NONCE_REPLAY", "Nonce already used by this terminal")
    if (occurredAt.isBefore(venue.startsAt) || occurredAt.isAfter(venue.endsAt)) {
        reject(422, "TIMESTAMP_OUT_OF_EVENT_WINDOW", "occurred_at is outside the event")
    }

    // ---- amounts
    val tokenAmount = Amounts.integerOrNull(tokenAmountText) ?: reject(422, "INVALID_AMOUNT_FORMAT", "tokenAmount must be an integer")
    item.text("amount")?.let { if (Amounts.decimalOrNull(it) == null) reject(422, "INVALID_AMOUNT_FORMAT", "amount must be a decimal") }

    // ---- token: the signed token id, a UUID or the app's local numeric id
    val token = if (runCatching { UUID.fromString(signed[7]) }.isSuccess) {
        state.token(signed[7]) ?: reject(422, "INVALID_PAYLOAD", "Unknown token ${signed[7]}")
    } else {
        val legacy = signed[7].toLongOrNull() ?: reject(422, "INVALID_PAYLOAD", "Malformed signed token id")
        state.tokenByLegacyId(legacy) ?: reject(422, "UNKNOWN_LEGACY_TOKEN_ID", "No token with local id $legacy")
    }
    val tokenId = token.need("id")
    item.text("token_id", "tokenIdUuid")?.let { if (!it.equals(tokenId, ignoreCase = true)) mismatch("token id") }

    // ---- instrument and consumer
    val instrumentId = item.text("instrument_id", "instrumentId")?.takeIf { it.isNotBlank() } ?: signed[11].takeIf { it.isNotEmpty() }
    if (signed[11].isNotEmpty() && instrumentId != signed[11]) mismatch("instrument id")
    var instrument: Instrument? = null
    if (instrumentId != null) {
        instrument = state.instruments[instrumentId] ?: reject(404, "INSTRUMENT_NOT_FOUND", "No instrument $instrumentId")
        if (!instrument.uid.equals(nfcUid, ignoreCase = true)) reject(422, "INVALID_PAYLOAD", "instrument_id belongs to another wristband")
    } else if (type == "PRELOAD_SYNC") {
        reject(422, "INSTRUMENT_REQUIRED", "PRELOAD_SYNC needs instrument_id")
    }
    val consumerId = item.text("consumer_id", "consumerId")?.takeIf { it.isNotBlank() } ?: signed[10].takeIf { it.isNotEmpty() }
    if (signed[10].isNotEmpty() && consumerId != signed[10]) reject(409, "CONSUMER_MISMATCH", "consumer_id differs from the signed one")
    val enrollmentId = item.text("enrollment_id", "enrollmentId")?.takeIf { it.isNotBlank() } ?: signed[12].takeIf { it.isNotEmpty() }
    if (signed[12].isNotEmpty() && enrollmentId != signed[12]) mismatch("enrollment id")
    val bound = instrument ?: state.instrumentByUid(nfcUid)
    if (bound?.consumerId != null) {
        if (consumerId != null && consumerId != bound.consumerId) reject(409, "CONSUMER_MISMATCH", "The wristband belongs to another consumer")
        if (enrollmentId != null && enrollmentId != bound.enrollmentId) reject(409, "CONSUMER_MISMATCH", "The wristband's enrolment differs")
    }

    // ---- balance invariants
    val balanceOk = when (type) {
        "PURCHASE_OFFLINE" -> tokenAmount < 0 && newBalance == previousBalance + tokenAmount && newBalance >= 0
        "TERMINAL_TOPUP", "REFUND" -> tokenAmount > 0 && newBalance == previousBalance + tokenAmount
        else -> previousBalance >= 0 && newBalance >= 0
    }
    if (!balanceOk) reject(422, "INVARIANT_VIOLATION", "newBalance must be previousBalance plus tokenAmount, with the sign of $type")

    // ---- preloads written to the card
    var preloads: List<Preload> = emptyList()
    var cardAmount = BigDecimal.valueOf(newBalance)
    if (type == "PRELOAD_SYNC") {
        val previousText = item.text("previous_token_amount", "previousTokenAmount")
        val newText = item.text("new_token_amount", "newTokenAmount")
        if (previousText == null || !TWO_DECIMALS.matches(previousText) || newText == null || !TWO_DECIMALS.matches(newText)) {
            reject(422, "INVALID_AMOUNT_FORMAT", "previous_token_amount and new_token_amount must look like 12.00")
        }
        val previous = BigDecimal(previousText)
        val next = BigDecimal(newText)
        item.text("delta")?.let { delta ->
            if (!SIGNED_TWO_DECIMALS.matches(delta)) reject(422, "INVALID_AMOUNT_FORMAT", "delta must look like -3.00")
            if (BigDecimal(delta).compareTo(next - previous) != 0) reject(422, "INVARIANT_VIOLATION", "delta is not new minus previous")
        }
        val ids = item.strings("preload_ids", "preloadIds")?.takeIf { it.isNotEmpty() } ?: reject(422, "INVALID_PAYLOAD", "preload_ids is required")
        if (ids.toSet().size != ids.size) reject(422, "INVALID_PAYLOAD", "preload_ids must be unique")
        preloads = ids.map { id ->
            val preload = state.preloads[id] ?: reject(404, "PRELOAD_NOT_FOUND", "No preload $id")
            if (preload.instrumentId != instrument!!.id) reject(409, "PRELOAD_INSTRUMENT_MISMATCH", "Preload $id is for another instrument")
            if (!preload.tokenId.equals(tokenId, ignoreCase = true)) reject(422, "PRELOAD_BALANCE_MISMATCH", "Preload $id is for another token")
            if (preload.consumedBy != null) reject(409, "PRELOAD_ALREADY_CONSUMED", "Preload $id was already written to a card")
            preload
        }
        // The card gets the preloads on top of what it held, or is overwritten with the server's
        // total (what the card was last known to hold plus the preloads).
        val sum = preloads.fold(BigDecimal.ZERO) { acc, p -> acc + p.amount }
        val known = state.materialized[instrument!!.id to tokenId.lowercase()]?.amount ?: BigDecimal.ZERO
        if ((previous + sum).compareTo(next) != 0 && (known + sum).compareTo(next) != 0) {
            reject(422, "PRELOAD_BALANCE_MISMATCH", "new_token_amount is not the card's amount plus the preloads")
        }
        cardAmount = next
    }

    // ---- record
    val target = bound ?: Instrument(UUID.randomUUID().toString(), nfcUid.uppercase(Locale.ROOT), null, null, null).also {
        // First sight of this wristband: an offline anchor that a later registration rebinds.
        state.instruments[it.id] = it
    }
    val id = UUID.randomUUID().toString()
    state.accepted[key] = AcceptedTransaction(id, key, ref, signatureText, target.id, tokenId, item)
    state.usedSyncNonces[nonceKey] = key
    preloads.forEach { it.consumedBy = key }
    val balanceKey = target.id to tokenId.lowercase()
    val last = state.materialized[balanceKey]
    if (last == null || last.signedAtMs <= signedAt) state.materialized[balanceKey] = Materialized(cardAmount, signedAt)
    return id to false
}
