package app.nfc.reader

import android.nfc.tech.IsoDep
import app.crypto.SessionKeyProvider
import app.nfc.CborCodec
import app.nfc2.HceDevice
import app.nfc2.HceMessageException
import app.nfc2.HceStatusException
import app.nfc2.HceTransportException
import app.nfc2.MalformedHceResponseException
import app.nfc2.PhoneRejectedException
import app.nfc2.SecurityViolationException
import app.secret.MasterSecretRepo
import co.nstant.`in`.cbor.CborBuilder
import co.nstant.`in`.cbor.CborEncoder
import co.nstant.`in`.cbor.CborException
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.security.SecureRandom
import kotlin.math.abs
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.withLock
import nfc.wallet.CardToken
import nfc.wallet.Wallet
import protocol.FrameCodec
import protocol.Hex

/**
 * Phone wallets tapped on the NFC reader (HCE over ISO-DEP). The exchange is the wallet protocol
 * of the BLE path (HceSessionManager) carried in APDUs: the terminal selects the wallet
 * application, sends a signed CBOR request, checks the wallet's signed CBOR response (status,
 * wallet id, balances, the echoed nonce) under the venue session key, and answers with the signed
 * ACK on which the phone keeps the change.
 *
 *     SELECT   00 A4 04 00 Lc <WALLET_AID> 00   → 90 00
 *     REQUEST  80 10 00 00 Lc <CBOR request> 00 → <CBOR response> 90 00
 *     ACK      80 11 00 00 Lc <CBOR ACK> 00     → 90 00
 *
 * The session key is HceSessionManager's: HMAC-SHA256 of the signed header (terminal id, venue id,
 * nonce, timestamp) under the venue key, HMAC-SHA256(key = venueId, data = masterSecret).
 */
class HceReaderOperationService(
    private val masterSecretRepository: MasterSecretRepo,
    private val cborCodec: CborCodec = CborCodec(),
    private val clock: () -> Long = { System.currentTimeMillis() },
) {

    /** Reads the wallet of the phone on [device]; the protocol carries no balance read, so it is refused. */
    fun readHce(device: HceDevice): Wallet =
        throw HceStatusException("Phone wallets show their balance in the wallet app")

    /**
     * Applies [amount] of token [tokenId] to the phone wallet on [device]: a debit when negative, a
     * top-up otherwise. Returns the wallet with the token's balance after the change. A refusal by
     * the phone is a PhoneRejectedException with its status; a response that fails the signature,
     * nonce or time checks changes nothing, as the phone keeps a change only on the ACK, which is
     * not sent once the caller has given up (the reader's time limit passed while the phone answered).
     */
    suspend fun applyBalanceChange(device: HceDevice, tokenId: Int, amount: Int): Wallet {
        val isoDep = device.isoDep
        isoDep.connect()
        try {
            exchange(isoDep, byteArrayOf(0x00, 0xA4.toByte(), 0x04, 0x00), WALLET_AID)
            val venueId = masterSecretRepository.getCurrentKey()
                ?: throw HceTransportException("Active venue master-secret missing")
            val record = masterSecretRepository.run { mutex.withLock { entriesByKey[toHex(venueId)] } }
                ?: throw HceTransportException("Active venue master-secret missing")
            val nonce = ByteArray(8).also { random.nextBytes(it) }
            val timestamp = clock()
            val venueKey = SessionKeyProvider.computeHmac(venueId, record.secret)
            val header = FrameCodec.buildSignedHeader(TERMINAL_ID, venueId, nonce, timestamp)
            val sessionKey = SessionKeyProvider.computeHmac(venueKey, header)
            val command = if (amount < 0) "DEBIT" else "TOPUP"
            val requested = abs(amount.toLong())
            val request = encode(command, tokenId.toLong(), requested, nonce, timestamp, Hex.encode(venueId),
                SessionKeyProvider.computeHmac(sessionKey, header))

            val response = cborCodec.decodeResponse(exchange(isoDep, REQUEST, request))
            val signed = try {
                FrameCodec.buildResponse(
                    response.status, Hex.decode(response.walletId), response.balanceBefore, response.balanceAfter,
                    response.tokenBalanceBefore, response.tokenBalanceAfter, Hex.decode(response.deviceTxId),
                    response.timestamp, response.nonce, command, requested,
                )
            } catch (e: IllegalArgumentException) {
                throw MalformedHceResponseException("Response field outside protocol bounds: ${e.message}", e)
            }
            if (!MessageDigest.isEqual(SessionKeyProvider.computeHmac(sessionKey, signed), response.signature)) {
                throw SecurityViolationException("HCE response signature verification failed")
            }
            if (!MessageDigest.isEqual(nonce, response.nonce)) {
                throw HceMessageException("Response nonce does not match request nonce (replay)")
            }
            if (abs(clock() - response.timestamp) > 30_000L) {
                throw HceMessageException("Response timestamp outside \u00b130000ms window")
            }
            if (response.status != "OK") throw PhoneRejectedException(response.status)
            // Refused before the ACK, as a wristband's top-up is refused before its write.
            if (response.tokenBalanceAfter > Int.MAX_VALUE) throw HceStatusException("Token ${tokenId.toUShort()} balance would exceed max supported amount of ${Int.MAX_VALUE}")
            currentCoroutineContext().ensureActive()

            val ackTimestamp = clock()
            val ack = FrameCodec.buildResponse(
                "OK", Hex.decode(response.walletId), response.balanceBefore, response.balanceAfter,
                response.tokenBalanceBefore, response.tokenBalanceAfter, Hex.decode(response.deviceTxId),
                ackTimestamp, response.nonce, command, requested,
            )
            exchange(isoDep, ACK, encode("ACK", tokenId.toLong(), requested, response.nonce, ackTimestamp,
                Hex.encode(venueId), SessionKeyProvider.computeHmac(sessionKey, ack)))
            return Wallet(
                response.walletId,
                listOf(CardToken(tokenId.toShort(), response.tokenBalanceAfter.toInt())),
                null,
                name = null,
                cryptoSnapshot = null,
            )
        } finally {
            isoDep.close()
        }
    }

    /** A CBOR message of the wallet protocol, the fields of HceSessionManager's ACK. */
    private fun encode(command: String, tokenId: Long, amount: Long, nonce: ByteArray, timestamp: Long, venueHex: String, signature: ByteArray): ByteArray {
        val stream = ByteArrayOutputStream()
        val items = CborBuilder().addMap()
            .put("nonce", nonce)
            .put("amount", amount)
            .put("command", command)
            .put("tokenId", tokenId)
            .put("venueId", venueHex)
            .put("signature", signature)
            .put("timestamp", timestamp)
            .put("terminalId", Hex.encode(TERMINAL_ID))
            .put("wireVersion", 2L)
            .end().build()
        try {
            CborEncoder(stream).encode(items)
        } catch (e: CborException) {
            throw MalformedHceResponseException("Failed to encode HCE request: ${e.message}", e)
        }
        return stream.toByteArray()
    }

    /** Sends one command APDU ([header] CLA INS P1 P2, [data], Le 00); returns the response data of a 90 00. */
    private fun exchange(isoDep: IsoDep, header: ByteArray, data: ByteArray): ByteArray {
        val reply = isoDep.transceive(header + data.size.toByte() + data + 0.toByte())
        if (reply.size < 2) throw MalformedHceResponseException("Response without status word")
        val sw = ((reply[reply.size - 2].toInt() and 0xFF) shl 8) or (reply[reply.size - 1].toInt() and 0xFF)
        if (sw != 0x9000) throw HceStatusException("%04X".format(sw))
        return reply.copyOf(reply.size - 2)
    }

    companion object {
        /** Application id of the wallet's HCE service (proprietary: F0 then "WALLET"). */
        val WALLET_AID: ByteArray = byteArrayOf(0xF0.toByte()) + "WALLET".toByteArray(Charsets.US_ASCII)
        val REQUEST = byteArrayOf(0x80.toByte(), 0x10, 0x00, 0x00)
        val ACK = byteArrayOf(0x80.toByte(), 0x11, 0x00, 0x00)
        /** The terminal id of the signed header, all zeros as on the BLE path. */
        private val TERMINAL_ID = ByteArray(16)
        private val random = SecureRandom()
    }
}
