// Stand-in for the venue's backend HTTP API (test double, not app code): key enrolment, attestation nonces and the venue master secret.
package venueserver

import java.io.ByteArrayInputStream
import java.security.Signature
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.interfaces.ECPublicKey
import java.util.UUID

private val nonceKey: ByteArray = Bytes.random(32)

private fun unauthorized() = Errors.coded(401, "UNAUTHORIZED", "Missing, invalid or expired token")

/** The terminal behind an app token; 403 FORBIDDEN_SUBJECT_TYPE for an operator's token. */
private fun Handlers.terminalOf(call: Call): Terminal {
    val who = principal(call, ::unauthorized)
    if (who !is Principal.App) throw Errors.coded(403, "FORBIDDEN_SUBJECT_TYPE", "This endpoint takes the terminal's app token")
    return who.terminal
}

// -------------------------------------------------------------------- POST terminals/{id}/attested-keys/enroll

/**
 * Enrols the terminal's attested signing key: provisioning.dto.EnrollKeyRequestDto
 * (attested_pubkey_hash, security_level, certificate_chain) → EnrollKeyResponseDto (enrolled_at,
 * key_id_hash_prefix). The key is the leaf certificate's; the chain must link up, the key must be
 * EC P-256 and hash (lowercase hex SHA-256 of its SubjectPublicKeyInfo) to attested_pubkey_hash.
 * When the leaf carries an Android key attestation, its challenge must be the terminal id and its
 * security level the one declared. Error codes are those app.attestation.AttestationEnroller maps.
 */
fun Handlers.enroll(call: Call, terminalId: String): Reply = synchronized(state) {
    val terminal = terminalOf(call)
    if (!terminal.id.equals(terminalId, ignoreCase = true)) {
        throw Errors.coded(403, "TERMINAL_MISMATCH", "The token belongs to another terminal")
    }
    if (call.body.size > 64 * 1024) throw Errors.coded(413, "PAYLOAD_TOO_LARGE", "Enrolment body too large")
    val body = call.json { Errors.coded(400, "INVALID_JSON", "Body must be a JSON object") }
    val hash = body.text("attested_pubkey_hash")?.lowercase() ?: throw Errors.coded(400, "INVALID_JSON", "attested_pubkey_hash is required")
    val level = body.text("security_level")?.lowercase() ?: throw Errors.coded(400, "INVALID_JSON", "security_level is required")
    if (level != "strongbox" && level != "tee") throw Errors.coded(400, "WRONG_SECURITY_LEVEL", "security_level must be strongbox or tee")
    val encoded = body.strings("certificate_chain")?.takeIf { it.isNotEmpty() }
        ?: throw Errors.coded(400, "INVALID_CERT_CHAIN", "certificate_chain is required")
    val chain = try {
        val factory = CertificateFactory.getInstance("X.509")
        encoded.map { factory.generateCertificate(ByteArrayInputStream(Bytes.unb64(it) ?: throw IllegalArgumentException())) as X509Certificate }
    } catch (e: Exception) {
        throw Errors.coded(400, "INVALID_CERT_CHAIN", "certificate_chain holds an unreadable certificate")
    }
    try {
        for (i in 0 until chain.size - 1) chain[i].verify(chain[i + 1].publicKey)
        val root = chain.last()
        if (root.subjectX500Principal == root.issuerX500Principal) root.verify(root.publicKey)
    } catch (e: Exception) {
        throw Errors.coded(400, "INVALID_CERT_CHAIN", "certificate_chain does not link up")
    }
    val leaf = chain.first()
    val key = leaf.publicKey
    if (key !is ECPublicKey || key.params.curve.field.fieldSize != 256) {
        throw Errors.coded(400, "INVALID_CERT_CHAIN", "The attested key must be EC P-256")
    }
    val spki = key.encoded
    val keyHash = Bytes.hex(Bytes.sha256(spki))
    if (keyHash != hash) throw Errors.coded(400, "INVALID_KEY_HASH", "attested_pubkey_hash does not match the leaf key")
    val attestation = KeyAttestation.read(leaf)
    if (attestation == null) {
        if (state.settings.requireKeyAttestation) throw Errors.coded(400, "INVALID_CERT_CHAIN", "The leaf carries no key attestation")
    } else {
        if (!attestation.challenge.contentEquals(terminal.id.toByteArray(Charsets.UTF_8))) {
            throw Errors.coded(400, "INVALID_CERT_CHAIN", "Attestation challenge is not the terminal id")
        }
        val attested = when (attestation.securityLevel) {
            1 -> "tee"
            2 -> "strongbox"
            else -> "software"
        }
        if (attested != level) throw Errors.coded(400, "WRONG_SECURITY_LEVEL", "Key is attested as $attested")
    }
    val existing = state.enrolledKeys[terminal.id]
    if (existing != null) {
        if (!existing.spki.contentEquals(spki)) throw Errors.coded(403, "TERMINAL_BINDING_MISMATCH", "Terminal is bound to another key")
        return@synchronized Reply(200, obj("enrolled_at" to existing.enrolledAt.toString(), "key_id_hash_prefix" to existing.hashHex.take(16)))
    }
    val enrolled = EnrolledKey(terminal.id, spki, key, keyHash, level, now())
    state.enrolledKeys[terminal.id] = enrolled
    Reply(201, obj("enrolled_at" to enrolled.enrolledAt.toString(), "key_id_hash_prefix" to keyHash.take(16)))
}

// -------------------------------------------------------------------- GET attestation/nonce?terminal_id=

/**
 * A fresh challenge for the terminal to sign: mastersecret.dto.AttestationNonceResponseDto
 * (nonce_id, nonce_signature — the server's HMAC over the nonce, challenge — Base64 of 32 random
 * bytes, expires_at — ISO-8601 instant).
 */
fun Handlers.nonce(call: Call): Reply = synchronized(state) {
    val terminal = terminalOf(call)
    val terminalId = call.query["terminal_id"]?.takeIf { it.isNotBlank() }
        ?: throw Errors.coded(400, "INVALID_REQUEST", "terminal_id is required")
    if (!terminal.id.equals(terminalId, ignoreCase = true)) throw Errors.coded(403, "TERMINAL_MISMATCH", "The token belongs to another terminal")
    val now = now()
    state.nonces.values.removeIf { !now.isBefore(it.expiresAt) }
    val nonce = AttestationNonce(UUID.randomUUID().toString(), terminal.id, Bytes.random(32), now.plusSeconds(state.settings.nonceTtl), used = false)
    state.nonces[nonce.id] = nonce
    Reply(
        200,
        obj(
            "nonce_id" to nonce.id,
            "nonce_signature" to Bytes.b64(nonceSignature(nonce)),
            "challenge" to Bytes.b64(nonce.challenge),
            "expires_at" to nonce.expiresAt.toString(),
        ),
    )
}

private fun nonceSignature(nonce: AttestationNonce): ByteArray = Bytes.hmac(
    nonceKey,
    LengthPrefixed.encode("nonce-v1", nonce.id, Bytes.b64(nonce.challenge), nonce.terminalId, nonce.expiresAt.epochSecond.toString()),
)

// -------------------------------------------------------------------- POST events/{eventId}/master-secret/terminal

/**
 * Hands out the venue master secret against a signed challenge: mastersecret.dto.
 * MasterSecretRequestDto (nonce_id, nonce_signature, challenge_signature — DER ECDSA over the
 * challenge bytes, SHA256withECDSA, attested_pubkey_hash, attested_pubkey — Base64 SPKI,
 * security_level, terminal_id) → MasterSecretResponseDto (master_secret — Base64 of 32 bytes,
 * key_version, event_id, issued_at). Each nonce answers once. Error codes are those
 * app.errors.ErrorMapper maps (403 ATTESTATION_INVALID / ATTESTATION_REPLAYED /
 * FORBIDDEN_SUBJECT_TYPE, 404 EVENT_NOT_FOUND / EVENT_NOT_ACTIVE).
 */
fun Handlers.masterSecret(call: Call, eventId: String): Reply = synchronized(state) {
    val terminal = terminalOf(call)
    val event = runCatching { UUID.fromString(eventId) }.getOrNull()
    if (event == null || event != state.venue.id) throw Errors.coded(404, "EVENT_NOT_FOUND", "No such event")
    if (!state.venue.active) throw Errors.coded(404, "EVENT_NOT_ACTIVE", "The event is not active")
    val body = call.json { Errors.coded(400, "INVALID_JSON", "Body must be a JSON object") }
    val fields = listOf("nonce_id", "nonce_signature", "challenge_signature", "attested_pubkey_hash", "attested_pubkey", "security_level", "terminal_id")
        .associateWith { body.text(it)?.takeIf { value -> value.isNotBlank() } ?: throw Errors.coded(400, "INVALID_REQUEST", "$it is required") }
    if (!terminal.id.equals(fields.getValue("terminal_id"), ignoreCase = true)) {
        throw Errors.coded(403, "TERMINAL_MISMATCH", "The token belongs to another terminal")
    }
    val invalid = { why: String -> Errors.coded(403, "ATTESTATION_INVALID", why) }
    val nonce = state.nonces[fields.getValue("nonce_id")]
    if (nonce == null || nonce.terminalId != terminal.id) throw invalid("Unknown nonce")
    val givenNonceSignature = Bytes.unb64(fields.getValue("nonce_signature")) ?: throw invalid("Bad nonce signature")
    if (!Bytes.same(givenNonceSignature, nonceSignature(nonce))) throw invalid("Bad nonce signature")
    if (nonce.used) throw Errors.coded(403, "ATTESTATION_REPLAYED", "Nonce already answered")
    if (!now().isBefore(nonce.expiresAt)) throw invalid("Nonce expired")
    // Any answer uses the nonce up, a rejected one too.
    nonce.used = true
    val enrolled = state.enrolledKeys[terminal.id] ?: throw invalid("Terminal has no enrolled key")
    val pubkey = Bytes.unb64(fields.getValue("attested_pubkey")) ?: throw invalid("Bad attested_pubkey")
    if (!pubkey.contentEquals(enrolled.spki)) throw invalid("Key is not the enrolled key")
    if (!fields.getValue("attested_pubkey_hash").equals(enrolled.hashHex, ignoreCase = true)) throw invalid("Key hash mismatch")
    if (!fields.getValue("security_level").equals(enrolled.securityLevel, ignoreCase = true)) throw invalid("Security level mismatch")
    val signature = Bytes.unb64(fields.getValue("challenge_signature")) ?: throw invalid("Bad challenge signature")
    val verified = try {
        Signature.getInstance("SHA256withECDSA").run {
            initVerify(enrolled.publicKey)
            update(nonce.challenge)
            verify(signature)
        }
    } catch (e: Exception) {
        false
    }
    if (!verified) throw invalid("Challenge signature does not verify")
    Reply(
        200,
        obj(
            "master_secret" to Bytes.b64(state.venue.masterSecret),
            "key_version" to state.venue.keyVersion,
            "event_id" to state.venue.id.toString(),
            "issued_at" to state.venue.secretIssuedAt.toString(),
        ),
    )
}

/**
 * The start of an Android key attestation (extension 1.3.6.1.4.1.11129.2.1.17, KeyDescription):
 * attestationSecurityLevel (0 software, 1 TEE, 2 StrongBox) and attestationChallenge.
 */
class KeyAttestation(val securityLevel: Int, val challenge: ByteArray) {
    companion object {
        private const val OID = "1.3.6.1.4.1.11129.2.1.17"

        /** The attestation of [cert], null when it has none; throws ApiError when it is unreadable. */
        fun read(cert: X509Certificate): KeyAttestation? {
            val ext = cert.getExtensionValue(OID) ?: return null
            return try {
                val outer = Der(ext).next(0x04)
                val sequence = Der(outer).next(0x30)
                val fields = Der(sequence)
                fields.next(0x02) // attestationVersion
                val level = fields.next(0x0A)
                fields.next(0x02) // keymaster/keymint version
                fields.next(0x0A) // keymaster/keymint security level
                val challenge = fields.next(0x04)
                KeyAttestation(level.fold(0) { acc, b -> (acc shl 8) or (b.toInt() and 0xFF) }, challenge)
            } catch (e: IllegalArgumentException) {
                throw Errors.coded(400, "INVALID_CERT_CHAIN", "Unreadable key attestation")
            }
        }
    }

    /** Reads DER elements with one-byte tags, one after the other. */
    private class Der(private val bytes: ByteArray) {
        private var pos = 0

        /** The content of the next element, which must have [tag]. */
        fun next(tag: Int): ByteArray {
            require(pos + 2 <= bytes.size && (bytes[pos].toInt() and 0xFF) == tag)
            pos++
            var length = bytes[pos++].toInt() and 0xFF
            if (length and 0x80 != 0) {
                val count = length and 0x7F
                require(count in 1..3 && pos + count <= bytes.size)
                length = 0
                repeat(count) { length = (length shl 8) or (bytes[pos++].toInt() and 0xFF) }
            }
            require(length >= 0 && pos + length <= bytes.size)
            val content = bytes.copyOfRange(pos, pos + length)
            pos += length
            return content
        }
    }
}
