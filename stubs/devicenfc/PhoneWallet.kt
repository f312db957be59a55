// Stand-in for a customer's phone running the wallet app as an HCE card (ISO-DEP): it answers the terminal's SELECT, signed request and ACK APDUs of the wallet protocol and keeps its token balances.
package devicenfc

import co.nstant.`in`.cbor.CborBuilder
import co.nstant.`in`.cbor.CborDecoder
import co.nstant.`in`.cbor.CborEncoder
import co.nstant.`in`.cbor.model.ByteString
import co.nstant.`in`.cbor.model.Map as CborMap
import co.nstant.`in`.cbor.model.Number as CborNumber
import co.nstant.`in`.cbor.model.UnicodeString
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import protocol.FrameCodec

/**
 * The wallet of a venue ([venueId], [masterSecret]: what the wallet app holds for the venue) on a
 * phone. The terminal selects the wallet ([AID]), sends a request (`80 10`: a CBOR map with
 * command DEBIT or TOPUP, tokenId, amount, nonce, timestamp, terminalId, venueId, signature) and,
 * after checking the answer, an ACK (`80 11`). The phone checks the request's signature under the
 * session key (HMAC-SHA256 of the signed header under the venue key), answers with its signed
 * response (status OK or INSUFFICIENT_BALANCE, wallet id, balances, echoed nonce), and keeps the
 * change only when the signed ACK for that nonce arrives.
 */
class PhoneWallet(
    private val venueId: ByteArray,
    private val masterSecret: ByteArray,
    override val uid: ByteArray = ByteArray(4).also { random.nextBytes(it); it[0] = 0x08 },
) : TappedDevice {

    /** The wallet's id (16 bytes). */
    val walletId: ByteArray = ByteArray(16).also { random.nextBytes(it) }

    /** Balance per token id. */
    val balances = HashMap<Int, Long>()

    override val isPhone: Boolean get() = true

    private var selected = false

    /** The change answered but not yet acknowledged: what the ACK must sign, and the new balance. */
    private class Pending(val sessionKey: ByteArray, val response: List<Any>, val tokenId: Int, val balance: Long)

    private var pending: Pending? = null

    @Synchronized
    override fun transceive(command: ByteArray): ByteArray {
        if (command.size < 5 || command.size < 5 + (command[4].toInt() and 0xFF)) return sw(0x6700)
        val data = command.copyOfRange(5, 5 + (command[4].toInt() and 0xFF))
        return when {
            command[0] == 0x00.toByte() && command[1] == 0xA4.toByte() -> {
                selected = data.contentEquals(AID)
                sw(if (selected) 0x9000 else 0x6A82)
            }
            !selected -> sw(0x6985)
            command[0] != 0x80.toByte() -> sw(0x6E00)
            command[1] == 0x10.toByte() -> request(decode(data) ?: return sw(0x6A80))
            command[1] == 0x11.toByte() -> ack(decode(data) ?: return sw(0x6A80))
            else -> sw(0x6D00)
        }
    }

    private fun request(fields: kotlin.collections.Map<String, Any>): ByteArray {
        pending = null
        val command = fields["command"] as? String ?: return sw(0x6A80)
        val tokenId = (fields["tokenId"] as? Long)?.toInt() ?: return sw(0x6A80)
        val amount = fields["amount"] as? Long ?: return sw(0x6A80)
        val nonce = fields["nonce"] as? ByteArray ?: return sw(0x6A80)
        val timestamp = fields["timestamp"] as? Long ?: return sw(0x6A80)
        val terminalId = hex(fields["terminalId"] as? String ?: return sw(0x6A80))
        if (fields["venueId"] != hex(venueId)) return sw(0x6A88)
        val header = FrameCodec.buildSignedHeader(terminalId, venueId, nonce, timestamp)
        val sessionKey = hmac(hmac(venueId, masterSecret), header)
        if (!MessageDigest.isEqual(hmac(sessionKey, header), fields["signature"] as? ByteArray)) return sw(0x6982)

        val before = balances[tokenId] ?: 0L
        val after = when (command) {
            "DEBIT" -> before - amount
            "TOPUP" -> before + amount
            else -> return sw(0x6A80)
        }
        val status = if (after < 0) "INSUFFICIENT_BALANCE" else "OK"
        val kept = if (after < 0) before else after
        val total = balances.values.sum()
        val response = listOf(
            status, walletId, total, total - before + kept, before, kept,
            ByteArray(16).also { random.nextBytes(it) }, System.currentTimeMillis(), nonce, command, amount,
        )
        if (status == "OK") pending = Pending(sessionKey, response, tokenId, kept)
        val signature = hmac(sessionKey, signed(response, status = status, timestamp = response[7] as Long))
        val out = ByteArrayOutputStream()
        CborEncoder(out).encode(
            CborBuilder().addMap()
                .put("status", status)
                .put("walletId", hex(walletId))
                .put("balanceBefore", total)
                .put("balanceAfter", response[3] as Long)
                .put("tokenBalanceBefore", before)
                .put("tokenBalanceAfter", kept)
                .put("deviceTxId", hex(response[6] as ByteArray))
                .put("timestamp", response[7] as Long)
                .put("nonce", nonce)
                .put("signature", signature)
                .end().build(),
        )
        return out.toByteArray() + sw(0x9000)
    }

    private fun ack(fields: kotlin.collections.Map<String, Any>): ByteArray {
        val change = pending ?: return sw(0x6985)
        pending = null
        val timestamp = fields["timestamp"] as? Long ?: return sw(0x6A80)
        val expected = hmac(change.sessionKey, signed(change.response, status = "OK", timestamp = timestamp))
        if (fields["command"] != "ACK" || !MessageDigest.isEqual(expected, fields["signature"] as? ByteArray)) return sw(0x6982)
        balances[change.tokenId] = change.balance
        return sw(0x9000)
    }

    /** The RES bytes the signatures cover, from a response's fields with [status] and [timestamp]. */
    private fun signed(r: List<Any>, status: String, timestamp: Long): ByteArray = FrameCodec.buildResponse(
        status, r[1] as ByteArray, r[2] as Long, r[3] as Long, r[4] as Long, r[5] as Long,
        r[6] as ByteArray, timestamp, r[8] as ByteArray, r[9] as String, r[10] as Long,
    )

    /** The text, integer and byte-string fields of a CBOR map, or null when [bytes] is none. */
    private fun decode(bytes: ByteArray): kotlin.collections.Map<String, Any>? {
        val map = runCatching { CborDecoder.decode(bytes).singleOrNull() as? CborMap }.getOrNull() ?: return null
        return map.keys.mapNotNull { key ->
            val value = when (val item = map[key]) {
                is UnicodeString -> item.string
                is ByteString -> item.bytes
                is CborNumber -> item.value.toLong()
                else -> null
            }
            if (key is UnicodeString && value != null) key.string to value else null
        }.toMap()
    }

    private fun hmac(key: ByteArray, data: ByteArray): ByteArray =
        Mac.getInstance("HmacSHA256").run { init(SecretKeySpec(key, "HmacSHA256")); doFinal(data) }

    private fun sw(word: Int) = byteArrayOf((word shr 8).toByte(), word.toByte())

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02X".format(it) }

    private fun hex(text: String) = ByteArray(text.length / 2) { text.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

    companion object {
        /** The wallet application's id, as the terminal selects it. */
        val AID: ByteArray = byteArrayOf(0xF0.toByte()) + "WALLET".toByteArray(Charsets.US_ASCII)
        private val random = SecureRandom()
    }
}
