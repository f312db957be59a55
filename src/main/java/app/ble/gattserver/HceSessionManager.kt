/*
 * Performs the authenticated exchange with a terminal over a GATT server and builds the pairing QR
 * image. HandshakeCoroutine calls exchangeWithTerminal once per received command. Each call
 * decodes the CBOR body and derives a session key from the venue master secret. It then checks the
 * response signature, nonce, timestamp and status, and sends a signed CBOR ACK back through
 * GattServerManager.authenticateClient. HandshakeCoroutine writes the state flow and refreshJob
 * during a run, and cancelSession resets both.
 */
package app.ble.gattserver

import android.graphics.Bitmap
import app.crypto.HmacVerifier
import app.crypto.SessionKeyProvider
import app.nfc.CborCodec
import app.secret.MasterSecretRepo
import app.wallet.model.QrCodeImage
import app.wallet.model.HceController
import protocol.TransactionResult
import app.wallet.model.Wallet
import app.nfc2.HceTransportException
import app.nfc2.MalformedHceResponseException
import ble.session.SignatureVerificationException
import ble.session.CommandReceived
import app.nfc2.HceMessageException
import app.nfc2.HceStatusException
import ble.session.QrPayload
import ble.transport.ResponseValidationException
import co.nstant.`in`.cbor.CborBuilder
import co.nstant.`in`.cbor.CborEncoder
import co.nstant.`in`.cbor.CborException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.withLock
import protocol.FrameCodec
import protocol.Hex
import protocol.HmacSigner
import qrcode.QRCode
import qrcode.raw.ErrorCorrectionLevel
import java.io.ByteArrayOutputStream
import java.security.GeneralSecurityException
import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Drives the HCE side of a BLE exchange: verifies signed responses, answers them with a signed ACK,
 * builds the pairing QR code and exposes the resulting [TransactionResult].
 */
class HceSessionManager internal constructor(
    internal val sessionManager: GattServerManager,
    private val cborCodec: CborCodec,
    private val hmacVerifier: HmacVerifier,
    private val hmacSigner: HmacSigner,
    private val sessionKeyProvider: SessionKeyProvider,
    private val qrGenerator: QrGenerator,
    private val masterSecretRepository: MasterSecretRepo,
    /** Millisecond clock. */
    internal val clock: () -> Long = { System.currentTimeMillis() },
    /** 8-byte nonce per transaction. */
    internal val nonceSupplier: () -> ByteArray = { ByteArray(8).also { SECURE_RANDOM.nextBytes(it) } },
    internal val advertisingSupported: () -> Boolean = { false },
    private val qrSizePx: Int = 480,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : HceController {

    // Keep-alive job launched by HandshakeCoroutine; it is cancelled and cleared by cancelSession
    // or when the GATT server fails to start.
    internal var refreshJob: Job? = null

    // Written by HandshakeCoroutine and cancelSession; outside callers only see the read-only
    // state view below.
    internal val _state = MutableStateFlow<HceSessionState>(HceSessionState.Idle)
    val state: StateFlow<HceSessionState> = _state.asStateFlow()

    /** Verifies a signed response and answers it with a signed ACK. */
    internal suspend fun exchangeWithTerminal(
        request: CommandReceived,
        sessionId: String,
        mode: Int,
        retryLimit: Int,
        nonce: ByteArray,
        timestamp: Long,
    ): Wallet {
        // Decoding errors are rethrown as HceMessageException, so the caller's Result carries a
        // message error rather than the codec's own type.
        val response = try {
            cborCodec.decodeResponse(request.cborBody)
        } catch (error: MalformedHceResponseException) {
            throw HceMessageException("Malformed BLE payload: ${error.message ?: "decode failed"}")
        }
        val terminalIdHex = response.deviceTxId
        val tokenIdHex = response.walletId
        val terminalId = Hex.decode("00000000000000000000000000000000")
        // The current master-secret key serves as the venueId and, in hex, as the lookup key for
        // the stored record; without it the exchange stops with HceTransportException.
        val venueId = masterSecretRepository.getCurrentKey()
            ?: throw HceTransportException("Active venue master-secret missing")
        require(terminalId.size == 16) { "terminalId must be 16 bytes, was ${terminalId.size}" }
        require(venueId.size == 16) { "venueId must be 16 bytes, was ${venueId.size}" }
        require(nonce.size == 8) { "nonce must be 8 bytes, was ${nonce.size}" }
        // The record is read while holding the repository mutex, keyed by the hex form of venueId.
        val record = sessionKeyProvider.secretResolver.repository.run { mutex.withLock { entriesByKey[toHex(venueId)] } }
            ?: throw HceTransportException("Active venue master-secret missing")
        // The venue key is the master secret HMAC'd with the venueId; the session key mixes in the signed header.
        val sessionKey = try {
            // venueId is the HMAC key and record.secret the data; because the signed header
            // includes this run's nonce and timestamp, each run derives its own session key.
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(venueId, "HmacSHA256"))
            val venueKey = mac.doFinal(record.secret)
            SessionKeyProvider.computeHmac(venueKey, FrameCodec.buildSignedHeader(terminalId, venueId, nonce, timestamp))
        } catch (error: GeneralSecurityException) {
            throw HceTransportException("Session key derivation failed: ${error.message}")
        }

        val status = response.status
        val message = try {
            // Rebuilds the byte message the terminal signed from the decoded fields; out-of-range
            // values surface as ResponseValidationException before any signature work.
            FrameCodec.buildResponse(
                status,
                Hex.decode(tokenIdHex),
                response.balanceBefore,
                response.balanceAfter,
                response.tokenBalanceBefore,
                response.tokenBalanceAfter,
                Hex.decode(terminalIdHex),
                response.timestamp,
                response.nonce,
                sessionId,
                retryLimit.toLong(),
            )
        } catch (error: IllegalArgumentException) {
            throw ResponseValidationException("Response field outside protocol bounds: ${error.message}")
        }
        val responseNonce = response.nonce

        val signature = response.signature
        // 32 bytes is the HMAC-SHA256 output length, so any other size cannot match and is
        // rejected early.
        if (signature.size != 32) {
            throw SignatureVerificationException("Expected 32-byte signature, got ${signature.size}")
        }
        val expected = try {
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(sessionKey, "HmacSHA256"))
            mac.doFinal(message)
        } catch (error: GeneralSecurityException) {
            throw SignatureVerificationException("HMAC computation failed: ${error.message}")
        }
        // Constant-time comparisons.
        var signatureDiff = expected.size xor signature.size
        // Every byte pair is XORed and ORed into one accumulator, so the loop's time does not
        // depend on where the first mismatch is; the initial size XOR makes a length difference
        // nonzero too.
        for (i in 0 until minOf(expected.size, signature.size)) {
            signatureDiff = signatureDiff or (expected[i].toInt() xor signature[i].toInt())
        }
        if (signatureDiff != 0) {
            throw SignatureVerificationException("HCE response signature verification failed")
        }
        // The signature is checked first, so the nonce, timestamp and status compared below come
        // from an authenticated message; the response must echo the nonce this run drew.
        var nonceDiff = nonce.size xor responseNonce.size
        for (i in 0 until minOf(nonce.size, responseNonce.size)) {
            nonceDiff = nonceDiff or (nonce[i].toInt() xor responseNonce[i].toInt())
        }
        if (nonceDiff != 0) {
            throw ResponseValidationException("Response nonce does not match request nonce (replay)")
        }
        // Inclusive window: with clock() at 1_000_000, a response stamped 970_000 gives skew
        // 30_000 and passes, while 969_999 gives 30_001 and fails.
        val skew = clock() - response.timestamp
        if (skew > 30000L || skew < -30000L) {
            throw ResponseValidationException("Response timestamp outside \u00b130000ms window")
        }
        // Any status other than OK, even a validly signed one, ends the exchange with
        // HceStatusException carrying that status.
        if (status != "OK") {
            throw HceStatusException(status)
        }

        // Sign the ACK with the same session key.
        val ackTimestamp = clock()
        // The ACK repeats the response's token, balance and terminal fields but forces status OK,
        // a fresh timestamp and the echoed nonce, so it is signed over a new message.
        val ackMessage = FrameCodec.buildResponse(
            "OK",
            Hex.decode(tokenIdHex),
            response.balanceBefore,
            response.balanceAfter,
            response.tokenBalanceBefore,
            response.tokenBalanceAfter,
            Hex.decode(terminalIdHex),
            ackTimestamp,
            responseNonce,
            sessionId,
            retryLimit.toLong(),
        )
        val ackSignature = hmacSigner.computeHmac(sessionKey, ackMessage)
        val venueHex = masterSecretRepository.getCurrentKey()?.let { bytes ->
            if (bytes.isEmpty()) {
                ""
            } else {
                val chars = CharArray(bytes.size * 2)
                for (i in bytes.indices) {
                    val b = bytes[i].toInt()
                    // Bytes are signed, so and 0xff is needed before the shift: byte 0xA7 becomes
                    // Int -89, (-89 and 0xff) ushr 4 = 10 picks the high digit, and -89 and 0xf =
                    // 7 picks the low one.
                    chars[i * 2] = Hex.HEX_CHARS[(b and 0xff) ushr 4]
                    chars[i * 2 + 1] = Hex.HEX_CHARS[b and 0xf]
                }
                String(chars)
            }
        } ?: "00000000000000000000000000000000"

        val stream = ByteArrayOutputStream()
        // The ACK map carries the command name, the echoed response nonce, the fresh timestamp and
        // its signature, with wireVersion 2.
        val dataItems = CborBuilder()
            .addMap()
            .put("nonce", responseNonce)
            .put("amount", 0L)
            .put("command", "ACK")
            .put("tokenId", 0L)
            .put("venueId", venueHex)
            .put("signature", ackSignature)
            .put("timestamp", ackTimestamp)
            .put("terminalId", "00000000000000000000000000000000")
            .put("wireVersion", 2L)
            .end()
            .build()
        // A CBOR encoding failure is reported as MalformedHceResponseException with the original
        // exception as its cause.
        try {
            CborEncoder(stream).encode(dataItems)
        } catch (error: CborException) {
            throw MalformedHceResponseException("Failed to encode HCE request: ${error.message}", error)
        }
        val ackBytes = stream.toByteArray()

        // The signed ACK goes back to the client identified by the request's session id; the
        // returned Wallet holds only the walletId.
        sessionManager.authenticateClient(request.sessionId, ackBytes)
        return Wallet(response.walletId, emptyList(), null, null)
    }

    /**
     * Builds the wallet-scan payload. It contains only routing data (the BLE deep link);
     * no secret or key is embedded.
     */
    override fun buildQrCode(terminalId: String): QrCodeImage {
        // The same URI string is both encoded in the QR modules and returned inside QrPayload, so
        // scanners and callers see identical text.
        val uri = "walletlink://ble/$terminalId/$SERVICE_UUID"
        val payload = QrPayload(uri)
        val sizePx = qrSizePx
        require(sizePx > 0) { "sizePx must be positive, got $sizePx" }
        val graphics = QRCode.ofSquares()
            .withErrorCorrectionLevel(ErrorCorrectionLevel.HIGH)
            .build(uri)
            .render()
        // A renderer whose native image is not an Android Bitmap ends the call with
        // NotImplementedError.
        var bitmap = graphics.nativeImage() as? Bitmap
            ?: throw NotImplementedError("Native image not supported")
        if (bitmap.width != sizePx || bitmap.height != sizePx) {
            // Scaling happens only when the rendered size differs from qrSizePx; filtering is off
            // so module edges stay hard rather than blurred.
            bitmap = Bitmap.createScaledBitmap(bitmap, sizePx, sizePx, false)
        }
        return QrCodeImage(payload, bitmap)
    }

    /** Cancels any in-flight exchange (e.g. the card moved away). */
    override fun cancelSession() {
        // Also reached from HandshakeCoroutine's awaitClose; it cancels the keep-alive, stops the
        // GATT server and returns state to Idle for the next run.
        refreshJob?.cancel()
        refreshJob = null
        sessionManager.stop()
        _state.value = HceSessionState.Idle
    }

    companion object {
        /**
         * One SecureRandom is shared by the default nonceSupplier of every instance.
         */
        private val SECURE_RANDOM = SecureRandom()
        private const val SERVICE_UUID = "0000FFAA-0000-1000-8000-00805F9B34FB"
    }
}
