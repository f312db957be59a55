package app.nfc

import app.nfc2.MalformedHceResponseException
import co.nstant.`in`.cbor.CborDecoder
import co.nstant.`in`.cbor.CborException
import co.nstant.`in`.cbor.model.ByteString
import co.nstant.`in`.cbor.model.DataItem
import co.nstant.`in`.cbor.model.MajorType
import co.nstant.`in`.cbor.model.Map
import co.nstant.`in`.cbor.model.NegativeInteger
import co.nstant.`in`.cbor.model.UnsignedInteger
import co.nstant.`in`.cbor.model.UnicodeString
import protocol.TransactionResult
import java.io.ByteArrayInputStream
import java.math.BigInteger

/**
 * Decodes a CBOR-encoded transaction response into a [TransactionResult].
 *
 * The top-level item must be a map keyed by text strings; each field is read by its exact CBOR
 * type.
 */
internal class TransactionResponseDecoder {

    /** Decodes [bytes] into a [TransactionResult], throwing [MalformedHceResponseException] on bad CBOR. */
    fun decodeResponse(bytes: ByteArray): TransactionResult {
        // An empty body gets its own message rather than the generic not-a-map failure further
        // down.
        if (bytes.isEmpty()) throw MalformedHceResponseException("Empty response body", null)
        val fields = decodeCbor(bytes).mapValue()

        return TransactionResult(
            status = fields.requireText("status"),
            walletId = fields.requireText("walletId"),
            balanceBefore = fields.requireLong("balanceBefore"),
            balanceAfter = fields.requireLong("balanceAfter"),
            tokenBalanceBefore = fields.requireLong("tokenBalanceBefore"),
            tokenBalanceAfter = fields.requireLong("tokenBalanceAfter"),
            deviceTxId = fields.requireText("deviceTxId"),
            timestamp = fields.requireLong("timestamp"),
            nonce = fields.requireByteString("nonce"),
            signature = fields.requireByteString("signature")
        )
    }

    /**
     * Decodes all CBOR data items and returns the first one, throwing
     * [MalformedHceResponseException] on any decode failure or when that item is not a map.
     */
    private fun decodeCbor(bytes: ByteArray): DataItem {
        return try {
            val decoder = CborDecoder(ByteArrayInputStream(bytes))
            decoder.setMaxPreallocationSize(MAX_PREALLOCATION_BYTES)
            decoder.setRejectDuplicateKeys(true)
            val items = buildList<DataItem> {
                // Decoding continues until decodeNext returns null, so a decode error in bytes
                // after the first item still fails the whole response, while later well-formed
                // items are ignored.
                while (true) add(decoder.decodeNext() ?: break)
            }
            // This check on the first item is what lets mapValue cast to Map without a further
            // check.
            if (items.isEmpty() || items[0].majorType != MajorType.MAP) {
                throw MalformedHceResponseException("Top-level CBOR item is not a map", null)
            }
            items[0]
        } catch (cause: CborException) {
            throw MalformedHceResponseException("CBOR decode failed: ${cause.message}", cause)
        }
    }

    /**
     * One non-text key rejects the whole response, even if every required field is present and
     * valid.
     */
    private fun co.nstant.`in`.cbor.model.DataItem.mapValue(): LinkedHashMap<String, co.nstant.`in`.cbor.model.DataItem?> {
        val map = this as Map
        val valuesByKey = map.keys.associateWith { key -> map[key] }
        return valuesByKey.mapKeysTo(LinkedHashMap(valuesByKey.size)) { (key, _) ->
            (key as? UnicodeString)?.string
                ?: throw MalformedHceResponseException("Map key is not a text string", null)
        }
    }

    /** Reads an integer field as a [Long], failing if absent, non-integer, or out of range. */
    private fun LinkedHashMap<String, co.nstant.`in`.cbor.model.DataItem?>.requireLong(key: String): Long {
        // A key whose value is null is reported as missing, the same as an absent key.
        val value = this[key]
            ?: throw MalformedHceResponseException("Missing '$key'", null)
        val bigInt = when (value) {
            is UnsignedInteger -> value.value
            is NegativeInteger -> value.value
            else -> throw MalformedHceResponseException("'$key' is not an integer", null)
        }
        try {
            val longValue = bigInt.toLong()
            // toLong keeps only the low 64 bits, so round-tripping catches overflow: the CBOR
            // maximum 2^64-1 becomes -1 and 2^64 becomes 0, and both are rejected.
            if (BigInteger.valueOf(longValue) != bigInt) {
                throw MalformedHceResponseException("'$key' value $bigInt does not fit in a Long", null)
            }
            return longValue
        } catch (e: ArithmeticException) {
            throw MalformedHceResponseException("'$key' overflow: ${e.message}", e)
        }
    }

    private fun LinkedHashMap<String, co.nstant.`in`.cbor.model.DataItem?>.requireText(key: String): String {
        val value = this[key]
            ?: throw MalformedHceResponseException("Missing '$key'", null)
        // A byte string holding the same characters is rejected; only a CBOR text string is
        // accepted.
        return (value as? UnicodeString)?.string
            ?: throw MalformedHceResponseException("'$key' is not a text string", null)
    }

    private fun LinkedHashMap<String, co.nstant.`in`.cbor.model.DataItem?>.requireByteString(key: String): ByteArray {
        val value = this[key]
            ?: throw MalformedHceResponseException("Missing '$key'", null)
        return (value as? ByteString)?.bytes
            ?: throw MalformedHceResponseException("'$key' is not a byte string", null)
    }

    private companion object {
        /**
         * Upper bound on what the decoder preallocates for a declared length. A response is a
         * map of ten short fields, so a larger declared length cannot make it allocate more up
         * front (the build keeps only the call, not its value).
         */
        const val MAX_PREALLOCATION_BYTES = 1024
    }
}
