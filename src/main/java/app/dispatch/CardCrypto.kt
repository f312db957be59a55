package app.dispatch

import app.crypto.CryptoEngine
import app.crypto.KsnManager
import app.nfc2.SecurityViolationException
import java.security.MessageDigest
import nfc.session.MacComputation

/**
 * Wallet-card cryptography (KSN and MAC handling), shared by the NFC card session and handed to
 * the transaction detail screen.
 */
class CardCrypto {

    /** Derives the per-KSN session key and the wallet MAC; set by the card session. */
    lateinit var cryptoEngine: CryptoEngine

    /** The terminal's KSN counter; set by the card session. */
    lateinit var ksnManager: KsnManager

    /** The next KSN of this terminal, for a wallet write. */
    fun nextKsn(): ByteArray = ksnManager.next()

    /** The session key of [ksn] under [ipek] and the MAC of [payload] under it. */
    fun computeMac(ipek: ByteArray, ksn: ByteArray, payload: ByteArray): MacComputation =
        cryptoEngine.derive(ipek, ksn, payload)

    /**
     * Checks the MAC stored on the card ([mac]) against the one computed over [payload] with the
     * stored [ksn]; throws SecurityViolationException("MAC mismatch") when they differ. The comparison
     * takes the same time wherever the bytes differ.
     */
    fun verifyPayload(ipek: ByteArray, ksn: ByteArray, payload: ByteArray, mac: ByteArray) {
        val expected = computeMac(ipek, ksn, payload).mac
        if (!MessageDigest.isEqual(expected, mac)) throw SecurityViolationException("MAC mismatch")
    }
}
