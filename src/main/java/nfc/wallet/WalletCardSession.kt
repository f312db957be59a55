/*
 * Reads and updates a wallet of up to eight tokens on an NfcA wristband. Each balance change is
 * guarded by a MAC and KSN stored on the card and by a pending-operation record kept in the DAO.
 * modifyBalance first lets resumePendingOp finish any earlier interrupted change. It then reads
 * the header and slots, checks the stored MAC over the serialized tokens, applies the delta,
 * computes a new KSN and MAC, saves the record, writes the changed pages and deletes the record.
 * resumePendingOp compares each card region with the recorded target and rewrites only the regions
 * that lag.
 */
package nfc.wallet

import android.nfc.tech.NfcA
import android.util.Log
import app.crypto.CryptoEngine
import app.crypto.KsnManager
import app.dispatch.CardCrypto
import app.nfc.pending.PendingNfcOpDao
import app.nfc.pending.PendingNfcOpEntity
import app.nfc2.HceStatusException
import app.nfc2.HceTransportException
import app.nfc2.InsufficientBalanceException
import app.nfc2.NotReadyException
import app.nfc2.TokenListFullException
import app.nfc2.TokenNotFoundException
import app.nfc2.WristbandRemovedException
import protocol.Hex
import nfc.wallet.CardToken as TokenSlot
import nfc.wallet.WalletCryptoSnapshot as SessionKeys
import nfc.session.NfcTagAccessor
import java.io.IOException
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.Security
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import org.bouncycastle.jce.provider.BouncyCastleProvider

/**
 * Multi-token NFC session for a single wristband card.
 *
 * Wallet layout (pages 4–25):
 *   Page  4 : [walletState, tokenCount, 0x00, 0x00]
 *   Pages 5–20 : 8 token slots × 2 pages each
 *     Per slot: Page N   = [tokenId_high, tokenId_low, 0x00, 0x00]
 *               Page N+1 = [balance_b3, balance_b2, balance_b1, balance_b0]
 *   Page 21 : MAC bytes 0–3
 *   Page 22 : MAC bytes 4–7
 *   Page 23 : KSN bytes 0–3
 *   Page 24 : KSN bytes 4–7
 *   Page 25 : KSN bytes 8–9 + 2 pad bytes
 *
 * Wallet state (Page 4, byte 0) must be 0x03 for operations to be allowed.
 */
class WalletCardSession(
    tag: NfcA,
    internal val ipek: ByteArray,
    ksnManager: KsnManager,
    cryptoEngine: CryptoEngine,
    val pendingNfcOpDao: PendingNfcOpDao
) {
    /**
     * Adds the BouncyCastle provider once per process. The second check inside the lock keeps two
     * sessions built at the same moment from both adding it.
     */
    init {
        if (Security.getProvider(bouncyCastleProvider.name) == null) {
            synchronized(PROVIDER_LOCK) {
                if (Security.getProvider(bouncyCastleProvider.name) == null)
                    Security.addProvider(bouncyCastleProvider)
            }
        }
    }

    internal val cardChannel: NfcTagAccessor = NfcTagAccessor(tag)
    /**
     * Every MAC check, MAC computation and KSN step of this session goes through this object,
     * which uses the engine and KSN manager passed to the constructor.
     */
    internal val cardCrypto = CardCrypto().apply {
        this.cryptoEngine = cryptoEngine
        this.ksnManager = ksnManager
    }
    /**
     * Used only to read userId and name for the returned Wallet.
     */
    internal val backupCardChannel = NfcTagAccessor(cardChannel)

    /**
     * The tag id bytes as uppercase hex, two digits per byte; for example, bytes 0x04, 0xA1 give
     * "04A1". This string keys the pending-operation records.
     */
    val uid: String = tag.getTag().id.joinToString("") { "%02X".format(it) }

    /**
     * The tag stays connected for the whole call and is closed in the finally block, also when an
     * exception is thrown.
     */
    fun modifyBalance(tokenId: Short, delta: Int): Wallet {
        val cardUid = uid
        val nfcA = cardChannel.tag as NfcA
        nfcA.connect()
        try {
            // If an earlier change for this card was left unfinished, it is completed and its
            // wallet is returned; the requested delta is then not applied in this call.
            resumePendingOp()?.let { return it }
            
            val status = readHeader()
            // The state byte must be 0x03, and checkTokenCount lets only counts from 0 to 8
            // through.
            if (status.state != STATE_DATA_FULL) throw NotReadyException()
            val tokenCount = status.tokenCount
            checkTokenCount(tokenCount)
            
            val tokens: MutableList<TokenSlot> = readTokens(tokenCount).toMutableList()

            // Read stored MAC (pages 21–22) and KSN (pages 23–25).
            val macBytes = cardChannel.readPage(21) + cardChannel.readPage(22)
            val ksnBytes = readKsn()
            // The payload is built from the tokens as read, so the stored MAC is checked against
            // the card's current content before anything changes.
            val payload = serializeTokens(tokens)

            logSessionState(label = "modifyBalance", tokens = tokens, payload = payload, storedKsn = ksnBytes, storedMac = macBytes)
            cardCrypto.verifyPayload(ipek, ksnBytes, payload, macBytes)

            // Apply the balance delta.
            var idx = tokens.indexOfFirst { it.id == tokenId }
            val needsHeaderWrite: Boolean
            val oldBalance: Int
            val newBalance: Int
            // For an unknown token, only a non-negative delta is accepted, and a delta of 0 still
            // creates a slot with balance 0. The token is appended, so with 3 tokens it goes to
            // index 3, pages 11 and 12, and the header count must be rewritten.
            if (idx == -1) {
                if (delta < 0) throw TokenNotFoundException(tokenId.toUShort().toUInt())
                if (tokens.size >= 8) throw TokenListFullException()
                oldBalance = 0
                newBalance = delta
                tokens.add(TokenSlot(id = tokenId, balance = newBalance))
                needsHeaderWrite = true
                idx = tokens.size - 1
            } else {
                oldBalance = tokens[idx].balance
                // The sum is taken in Long so that overflow can be seen. For example,
                // 2_147_483_000 + 1_000 exceeds Int.MAX_VALUE and is rejected. A balance of 50
                // with a delta of -80 gives -30, which reports requested amount 80.
                val result = oldBalance.toLong() + delta.toLong()
                if (result > Int.MAX_VALUE) throw HceStatusException("Token ${tokenId.toUShort()} balance would exceed max supported amount of ${Int.MAX_VALUE}")
                if (result < 0L) throw InsufficientBalanceException(tokenId = tokenId.toUShort().toUInt(), availableBalance = oldBalance, requestedAmount = abs(delta))
                newBalance = result.toInt()
                tokens[idx] = TokenSlot(id = tokenId, balance = newBalance)
                needsHeaderWrite = false
            }

            val newTokens = tokens.also { it[idx] = TokenSlot(id = tokenId, balance = newBalance) }
            val newPayload = serializeTokens(newTokens)
            // The new MAC covers the new payload under the new KSN; the result also carries the
            // session key that goes into the returned snapshot.
            val newKsn = cardCrypto.nextKsn()
            val result = cardCrypto.computeMac(ipek, newKsn, newPayload)
            val newMac = result.mac
            // Records every target value (slot index, whether the slot is new, count after, KSN,
            // MAC, payload) so that resumePendingOp can finish the writes without recomputing.
            val pendingEntity = PendingNfcOpEntity(
                cardUid = cardUid,
                tokenId = tokenId.toUShort().toInt(),
                delta = delta,
                previousBalance = oldBalance,
                newBalance = newBalance,
                slotIndex = idx,
                isNewSlot = needsHeaderWrite,
                tokenCountAfter = tokens.size,
                newKsnHex = Hex.encode(newKsn),
                newMacHex = Hex.encode(newMac),
                payloadHex = Hex.encode(newPayload),
                createdAt = System.currentTimeMillis()
            )
            // Read before the writes (they don't change it), so a card taken away after its last
            // write still has its operation done.
            val backupData = backupCardChannel.readUserData()
            // The record is stored before any page is written, so a card taken away mid-write
            // still has it found on the next tap.
            runBlocking { pendingNfcOpDao.insert(pendingEntity) }

            try {
                // Writes go in this order: header and id page only for a new slot, then the
                // balance, MAC and KSN.
                if (needsHeaderWrite) {
                    cardChannel.writePage(4, byteArrayOf(STATE_DATA_FULL.toByte(), tokens.size.toByte(), 0x00, 0x00))
                    writeSlot(idx, TokenSlot(tokenId, newBalance))
                } else {
                    writeBalance(idx, newBalance)
                }
                writeMac(newMac)
                writeKsn(newKsn)
            } catch (e: IOException) {
                Log.w("WalletCardService", "Card removed mid-write for uid=$cardUid; pending op preserved for resume")
                throw WristbandRemovedException(cardUid, e)
            }

            // The record goes only after every write has returned.
            runBlocking { deletePendingOp() }

            // The snapshot gets copies of the key material, so later changes to these arrays stay
            // apart.
            return Wallet(
                cardUid,
                tokens,
                backupData.userId,
                name = backupData.name,
                cryptoSnapshot = SessionKeys(
                    ipek.copyOf(),
                    newKsn.copyOf(),
                    result.sessionKey.copyOf(),
                    newMac.copyOf()
                )
            )
        } finally {
            nfcA.close()
        }
    }

    /**
     * Returns null when no record exists for this uid. Otherwise it brings the card to the
     * recorded state and returns the resulting wallet.
     */
    fun resumePendingOp(): Wallet? {
        val pending = runBlocking { pendingNfcOpDao.findByCardUid(uid) } ?: return null
        val ageMs = System.currentTimeMillis() - pending.createdAt
        Log.i(TAG, "Resuming pending op uid=$uid slotIndex=${pending.slotIndex} isNewSlot=${pending.isNewSlot} previousBalance=${pending.previousBalance} newBalance=${pending.newBalance} ageMs=$ageMs")

        val status = readHeader()
        if (status.state != STATE_DATA_FULL) throw NotReadyException()

        val tokenCountAfter = pending.tokenCountAfter
        val deviceCount = status.tokenCount
        // A new slot whose header write did not land shows a count one below the target; for
        // example, a target of 4 with 3 on the card. Any other mismatch is refused.
        val headerLagged = pending.isNewSlot && deviceCount == tokenCountAfter - 1
        if (deviceCount != tokenCountAfter && !headerLagged)
            throw HceTransportException("Resume refused: header.tokenCount=$deviceCount does not match pending.tokenCountAfter=$tokenCountAfter (needsHeaderWrite=$headerLagged)")

        val expectedTokenId = pending.tokenId.toShort()
        val expectedNewBalance = pending.newBalance
        val expectedPrevBalance = pending.previousBalance
        val expectedMac = Hex.decode(pending.newMacHex)
        val expectedKsn = Hex.decode(pending.newKsnHex)

        val slotLagged: Boolean
        val idx = pending.slotIndex
        // A slot holding the new balance needs no write, and one holding the previous balance gets
        // its balance rewritten. A recorded new slot is rewritten whatever it holds. A slot past
        // the card's count is only allowed when the header lags.
        if (deviceCount > idx) {
            val slot = readTokens(deviceCount)[idx]
            val sameAsNew = slot.id == expectedTokenId && slot.balance == expectedNewBalance
            val sameAsPrev = slot.id == expectedTokenId && slot.balance == expectedPrevBalance
            if (!sameAsNew && !sameAsPrev && !pending.isNewSlot)
                throw HceTransportException("Resume refused: slot[$idx] state (id=${slot.id.toUShort()}, balance=${slot.balance}) does not match pending op (tokenId=${expectedTokenId.toUShort()}, prev=$expectedPrevBalance, new=$expectedNewBalance)")
            slotLagged = !sameAsNew
        } else {
            if (!headerLagged)
                throw HceTransportException("Resume refused: slot[$idx] missing and header is past tokenCountAfter")
            slotLagged = true
        }

        // The MAC and KSN are compared byte for byte with the recorded values.
        val macLagged = !cardChannel.readPage(21).plus(cardChannel.readPage(22)).contentEquals(expectedMac)
        val ksnLagged = !readKsn().contentEquals(expectedKsn)
        Log.i(TAG, "Resume diff uid=$uid needsHeaderWrite=$headerLagged needsSlotWrite=$slotLagged needsMacWrite=$macLagged needsKsnWrite=$ksnLagged")

        // Only lagging regions are rewritten, in the same order as modifyBalance.
        try {
            if (headerLagged) {
                cardChannel.writePage(4, byteArrayOf(STATE_DATA_FULL.toByte(), tokenCountAfter.toByte(), 0x00, 0x00))
            }

            if (slotLagged) {
                if (pending.isNewSlot) {
                    val slotPageBytes = ByteBuffer.allocate(4)
                        .putShort(expectedTokenId)
                        .putShort(0x0000.toShort())
                        .array()
                    cardChannel.writePage(5 + idx * 2, slotPageBytes)
                    writeBalance(idx, expectedNewBalance)
                } else {
                    writeBalance(idx, expectedNewBalance)
                }
            }

            if (macLagged) writeMac(expectedMac)
            if (ksnLagged) writeKsn(expectedKsn)
        } catch (e: IOException) {
            Log.w(TAG, "Card removed mid-resume for uid=$uid; pending op preserved for next tap")
            throw WristbandRemovedException(uid, e)
        }

        // The tokens are read back from the card using the target count, so the result reflects
        // what was written.
        val tokens = readTokens(tokenCountAfter)
        // Re-read backup data/identity before the record goes, so a card taken away during the
        // reads is resumed again on its next tap.
        val backupData = backupCardChannel.readUserData()
        // Deleted only after the final reads succeed.
        runBlocking { deletePendingOp() }

        Log.i(TAG, "Resume committed uid=$uid")

        // The session key is empty because resuming computes no MAC; the KSN and MAC come from the
        // record.
        return Wallet(
            uid,
            tokens,
            backupData.userId,
            name = backupData.name,
            cryptoSnapshot = SessionKeys(
                ipek.copyOf(),
                expectedKsn.copyOf(),
                ByteArray(0),
                expectedMac.copyOf()
            )
        )
    }

    /**
     * Logs the on-chip session state: every token (id, balance), the payload bytes
     * that [serializeTokens] produced, the KSN/MAC the card has stored, and the MAC
     * produced when we recompute over [payload] with the session's [ipek].
     */
    private fun logSessionState(
        label: String,
        tokens: List<TokenSlot>,
        payload: ByteArray,
        storedKsn: ByteArray,
        storedMac: ByteArray,
    ) {
        // Recompute over the stored KSN without advancing it; only the MAC is logged.
        val recomputedMac = runCatching { cardCrypto.computeMac(ipek, storedKsn, payload).mac }.getOrNull()
        // Fingerprint from a digest of the key, so no key bytes reach the log.
        val fpHex = Hex.encode(MessageDigest.getInstance("SHA-256").digest(ipek).copyOfRange(0, 4))
        Log.d(TAG, buildString {
            append("[").append(label).append("] uid=").append(uid)
            append(" ipekFp=").append(fpHex)
            append(" tokens=").append(tokens.size)
        })
        tokens.forEachIndexed { i, t ->
            Log.d(TAG, "[$label]   token[$i] id=${t.id.toUShort()} balance=${t.balance}")
        }
        Log.d(TAG, "[$label] payload(${payload.size}B)=${Hex.encode(payload)}")
        Log.d(TAG, "[$label] storedKsn=${Hex.encode(storedKsn)} " +
            "storedMac=${Hex.encode(storedMac)}")
        // Shows match=false also when the MAC recomputation threw.
        Log.d(TAG, "[$label] recomputedMac=${recomputedMac?.let { Hex.encode(it) } ?: "<error>"} " +
            "match=${recomputedMac?.contentEquals(storedMac) ?: false}")
    }

    /**
     * The count byte is read unsigned, so 0xFF gives 255, which checkTokenCount then rejects.
     */
    internal fun readHeader(): ApduStatus {
        val page4 = cardChannel.readPage(4)
        return ApduStatus(state = page4[0], tokenCount = page4[1].toInt() and 0xFF)
    }

    /**
     * Slot i uses pages 5+2i and 6+2i. The id is the first two bytes big-endian, so id page 01 2C
     * 00 00 gives 300. The balance is a signed big-endian int.
     */
    internal fun readTokens(count: Int): List<TokenSlot> = (0 until count).map { i ->
        val idPage = cardChannel.readPage(5 + i * 2)
        val balPage = cardChannel.readPage(5 + i * 2 + 1)
        TokenSlot(
            id = (((idPage[0].toInt() and 0xFF) shl 8) or (idPage[1].toInt() and 0xFF)).toShort(),
            balance = ByteBuffer.wrap(balPage).int
        )
    }

    /**
     * Builds the 10-byte KSN from 4 + 4 + 2 bytes; the last two bytes of page 25 are padding and
     * are dropped.
     */
    private fun readKsn(): ByteArray =
        cardChannel.readPage(23) + cardChannel.readPage(24) + cardChannel.readPage(25).copyOfRange(0, 2)

    /**
     * Requires exactly 10 bytes and zero-pads page 25, mirroring readKsn.
     */
    internal fun writeKsn(ksn: ByteArray) {
        require(ksn.size == 10) { "KSN must be 10 bytes" }
        cardChannel.writePage(23, ksn.copyOfRange(0, 4))
        cardChannel.writePage(24, ksn.copyOfRange(4, 8))
        cardChannel.writePage(25, ksn.copyOfRange(8, 10) + byteArrayOf(0x00, 0x00))
    }

    internal fun writeMac(mac: ByteArray) {
        require(mac.size == 8) { "MAC must be 8 bytes" }
        cardChannel.writePage(21, mac.copyOfRange(0, 4))
        cardChannel.writePage(22, mac.copyOfRange(4, 8))
    }

    /**
     * Writes the balance big-endian to the second page of slot index, page 6+2i.
     */
    private fun writeBalance(index: Int, balance: Int) {
        val page = ByteBuffer.allocate(4).putInt(balance).array()
        cardChannel.writePage(5 + index * 2 + 1, page)
    }

    /**
     * Writes the id page, with its last two bytes zero, before the balance.
     */
    private fun writeSlot(index: Int, token: TokenSlot) {
        val idPage = ByteBuffer.allocate(4).putShort(token.id).putShort(0x0000.toShort()).array()
        cardChannel.writePage(5 + index * 2, idPage)
        writeBalance(index, token.balance)
    }

    companion object {
        private const val TAG = "WalletCardService"
        private const val STATE_DATA_FULL: Byte = 0x03
        internal val ZERO_BYTES = byteArrayOf(0x00, 0x00, 0x00, 0x00)

        private val bouncyCastleProvider by lazy { BouncyCastleProvider() }

        private val PROVIDER_LOCK = Any()

        /**
         * The layout is 0x03, then the count, then per token a 2-byte id and a 4-byte balance, all
         * big-endian: 2 + 6n bytes, so two tokens give 14 bytes. The MAC covers this layout, not
         * the raw pages.
         */
        internal fun serializeTokens(tokens: List<TokenSlot>): ByteArray {
            val buf = ByteBuffer.allocate(2 + tokens.size * 6)
            buf.put(0x03)
            buf.put(tokens.size.toByte())
            for (token in tokens) {
                buf.putShort(token.id)
                buf.putInt(token.balance)
            }
            return buf.array()
        }

        /**
         * Accepts counts from 0 to 8, matching the eight slots.
         */
        internal fun checkTokenCount(count: Int) {
            if (count < 0 || count >= 9)
                throw HceTransportException("Token count out of bounds: $count")
        }
    }
}
