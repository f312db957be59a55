/*
 * Builds a signed sync envelope for one transaction. It checks terminal and venue identity, fills
 * missing identity fields from the local wristband record, and writes fifteen length-prefixed
 * fields into a canonical payload. That payload is signed with an HMAC under a session key derived
 * from the same key bytes, timestamp and nonce that the envelope carries, and the key is zeroed
 * right after signing. Any missing input yields null instead of an envelope.
 */
package app.transaction.sync3

import android.util.Log
import app.secret.MasterSecretRepo
import app.ui2.LengthPrefixedWriter
import synckey.SyncSessionKeyDeriver
import formatting.DateFormats
import app.storage.TokenDao
import wristband.repository.WristbandLocalRepository
import credentials.CredentialsStore
import protocol.HmacSigner
import transactions.SignedWireEnvelope
import transactions.Transaction
import security.NonceGenerator
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.Locale
import java.util.UUID
import javax.inject.Inject

class SyncWireProducer @Inject constructor(
    private val appCredentialsStore: CredentialsStore,
    private val masterSecretRepository: MasterSecretRepo,
    private val tokenDao: TokenDao,
    private val wristbandLocalRepository: WristbandLocalRepository,
    private val nonceGenerator: NonceGenerator,
    private val syncSessionKeyDeriver: SyncSessionKeyDeriver,
    private val hmacSigner: HmacSigner
) {
    /**
     * Returns null when the terminal id is missing or blank, when no current key exists, when the
     * venues differ, or when key derivation returns null.
     */
    suspend fun produce(transaction: Transaction): SignedWireEnvelope? {
        val appCredentials = appCredentialsStore.loadApiCredentials()
        val terminalId = appCredentials?.terminalId
        if (terminalId.isNullOrBlank()) {
            return null
        }

        val venueIdBytes = masterSecretRepository.getCurrentKey() ?: return null
        val terminalIdLower = terminalId.lowercase(Locale.ROOT)

        // Venue UUID read big-endian from the first 16 bytes of the venue id.
        var mostSigBits = 0L
        // Needs at least 16 bytes. Masking with 0xff stops a negative byte such as -1 from
        // sign-extending, so it adds 255. Bytes 00 through 0F give
        // 00010203-0405-0607-0809-0a0b0c0d0e0f.
        for (i in 0 until 8) {
            mostSigBits = (mostSigBits shl 8) or (venueIdBytes[i].toLong() and 0xffL)
        }
        var leastSigBits = 0L
        for (i in 8 until 16) {
            leastSigBits = (leastSigBits shl 8) or (venueIdBytes[i].toLong() and 0xffL)
        }
        val activeVenueUuid = UUID(mostSigBits, leastSigBits).toString()

        // Refuse to sign when the active venue disagrees with the transaction's venue.
        if (activeVenueUuid != transaction.venueId.lowercase(Locale.ROOT)) {
            Log.w("SyncWireProducer", "Active venue id does not match transaction venue id; skipping sync-v1 signature")
            return null
        }

        // One timestamp and one nonce feed the payload, the key derivation and the envelope, so
        // all three agree.
        val signedAt = System.currentTimeMillis()
        val sessionNonce = nonceGenerator.generateHex()
        val tokenIdMirror = tokenDao.getNfcIdForToken(transaction.tokenId)?.takeIf { it.isNotBlank() }
        // The wristband lookup runs only when instrumentId or enrollmentId is null.
        val local = transaction.instrumentId == null || transaction.enrollmentId == null
        val wristbandRecord = if (local) wristbandLocalRepository.findByNfcUid(transaction.nfcId) else null

        val tokenId = tokenIdMirror ?: transaction.tokenId.toString()
        // Identity fields missing on the row fall back to the persisted wristband enrollment.
        val consumerId = wristbandRecord?.consumerId ?: transaction.customerId
        val instrumentId = transaction.instrumentId ?: wristbandRecord?.instrumentId
        val enrollmentId = transaction.enrollmentId ?: wristbandRecord?.enrollmentId

        // Wire names follow the declaration order of the transaction type.
        val transactionType = when (transaction.type.ordinal) {
            0 -> "PURCHASE_OFFLINE"
            1 -> "TERMINAL_TOPUP"
            2 -> "REFUND"
            3 -> "PRELOAD_SYNC"
            4 -> "ISSUED"
            5 -> "WRISTBAND_REPAIR"
            else -> throw NoWhenBranchMatchedException()
        }
        val timestamp = transaction.timestamp.format(DateFormats.ISO_INSTANT_SECONDS)
        // toPlainString keeps the amount out of exponent form, so 1E+2 becomes 100; a null amount
        // is written as an empty string.
        val amount = transaction.amount?.toPlainString().orEmpty()
        val tokens = transaction.tokenAmount.toString()

        // Field order and count define the signed bytes. Absent values are written as empty
        // strings rather than skipped, and the currency is a constant.
        val stream = ByteArrayOutputStream()
        LengthPrefixedWriter.write(stream, transactionType)
        LengthPrefixedWriter.write(stream, transaction.transactionId)
        LengthPrefixedWriter.write(stream, timestamp)
        LengthPrefixedWriter.write(stream, terminalIdLower)
        LengthPrefixedWriter.write(stream, activeVenueUuid)
        LengthPrefixedWriter.write(stream, amount)
        LengthPrefixedWriter.write(stream, "MXN")
        LengthPrefixedWriter.write(stream, tokenId)
        LengthPrefixedWriter.write(stream, tokens)
        LengthPrefixedWriter.write(stream, transaction.nfcId)
        LengthPrefixedWriter.write(stream, consumerId ?: "")
        LengthPrefixedWriter.write(stream, instrumentId ?: "")
        LengthPrefixedWriter.write(stream, enrollmentId ?: "")
        LengthPrefixedWriter.write(stream, signedAt.toString())
        LengthPrefixedWriter.write(stream, sessionNonce)
        val canonicalPayload = stream.toByteArray()

        val sessionKey = syncSessionKeyDeriver.deriveSessionKey(
            venueIdBytes,
            signedAt,
            terminalIdLower,
            activeVenueUuid,
            sessionNonce
        ) ?: return null
        // The finally block zeroes the session key even when computeHmac throws.
        val signature = try {
            hmacSigner.computeHmac(sessionKey, canonicalPayload)
        } finally {
            sessionKey.fill(0)
        }
        val encoder = Base64.getEncoder()
        // Payload and signature use the standard Base64 alphabet with padding.
        return SignedWireEnvelope(
            activeVenueUuid,
            terminalIdLower,
            signedAt,
            sessionNonce,
            encoder.encodeToString(canonicalPayload),
            encoder.encodeToString(signature)
        )
    }
}
