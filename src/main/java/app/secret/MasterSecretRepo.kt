package app.secret

import android.util.Base64
import app.attestation.EnrollmentStore
import app.attestation2.AttestationClient
import app.attestation2.AttestationNonceData
import app.attestation2.MasterSecretClient
import app.attestation2.MasterSecretStore
import app.enrollment.Enrolled
import attestation.challenge.AttestationChallenge
import attestation.challenge.EmptyAttestation
import attestation.challenge.EmptyChallenge
import attestation.challenge.EmptyCredential
import attestation.challenge.EnrollmentRequired
import attestation.challenge.KeystoreSigningFailure
import attestation.challenge.LoadedRecord
import attestation.challenge.LocalPersistenceFailed
import attestation.challenge.MasterSecretRecord
import attestation.challenge.MasterSecretState
import attestation.challenge.RecordError
import attestation.challenge.RemoteException2
import credentials.CredentialsStore
import enrollment.TerminalEnrollmentRepo
import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature
import keystore.KeyHandleFactory
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Holds the venue master secrets: a memory cache keyed by the hex venue id, backed by [store], and
 * the secret of the current venue, published as [state]. A secret that is not stored is fetched
 * from the backend with an attestation challenge signed by the terminal's enrolled key.
 *
 * [mutex] guards [entriesByKey], [currentKey] and [state]; [fetch] expects the caller to hold it.
 */
class MasterSecretRepo(
    private val client: MasterSecretClient,
    val store: MasterSecretStore,
    private val attestationClient: AttestationClient,
    private val enrollmentRepository: TerminalEnrollmentRepo,
    private val enrollmentStore: EnrollmentStore,
    private val keystore: KeyHandleFactory,
    private val credentialsStore: CredentialsStore,
) {
    val mutex = Mutex()

    /** Secrets already read or fetched, keyed by [toHex] of the venue id. */
    val entriesByKey: MutableMap<String, MasterSecretRecord> = HashMap()

    /** Hex venue id of the current venue, or null before any secret is loaded. */
    var currentKey: String? = null

    /** Starts as [EmptyAttestation] until [hydrate] or a load sets it. */
    val state = MutableStateFlow<MasterSecretState>(EmptyAttestation.instance)

    val readOnlyState: StateFlow<MasterSecretState> = state.asStateFlow()

    /** Two lowercase hex digits per byte, high nibble first. */
    fun toHex(bytes: ByteArray): String {
        val out = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            // Masked so a negative byte still selects digits in 0..15.
            val v = b.toInt() and 0xFF
            out.append(HEX_DIGITS[v ushr 4])
            out.append(HEX_DIGITS[v and 0x0F])
        }
        return out.toString()
    }

    /** The 16-byte venue id of the current venue's secret, or null when none is loaded. */
    fun getCurrentKey(): ByteArray? = currentKey?.let { entriesByKey[it] }?.venueId?.copyOf()

    /**
     * Reads every stored secret into the memory cache. The current venue stays current when it is
     * stored; otherwise the most recently issued secret becomes current. With nothing stored the
     * state becomes [EmptyCredential].
     */
    suspend fun hydrate() {
        mutex.withLock {
            val records = store.loadAllSecrets()
            for (record in records) {
                entriesByKey[toHex(record.venueId)] = record
            }
            val current = currentKey?.let { entriesByKey[it] } ?: records.maxByOrNull { it.issuedAt }
            if (current == null) {
                state.value = EmptyCredential.instance
            } else {
                currentKey = toHex(current.venueId)
                state.value = LoadedRecord(current.venueId, current.keyVersion, current.issuedAt)
            }
        }
    }

    /**
     * Fetches the secret of [venueId] (whose hex venue id is [key]) from the backend, stores it and
     * makes it current. The caller must hold [mutex]. While the fetch runs the state is
     * [EmptyChallenge]; a failure is published as [RecordError] and returned. A refresh of the current
     * venue's held secret that fails or is cancelled leaves that secret current.
     */
    suspend fun fetch(venueId: String, key: String): Result<MasterSecretRecord> {
        val held = entriesByKey[key]?.takeIf { key == currentKey }
        state.value = EmptyChallenge.instance
        try {
            val result = try {
                attestationClient.fetchNonce(terminalIdOrThrow())
                    .mapCatching { nonce -> signChallenge(nonce) }
                    .mapCatching { challenge -> client.fetchMasterSecret(venueId, challenge).getOrThrow() }
                    .mapCatching { record ->
                        try {
                            store.saveSecret(record)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            throw LocalPersistenceFailed(e)
                        }
                        record
                    }
            } catch (e: CancellationException) {
                throw e
            } catch (e: RemoteException2) {
                Result.failure(e)
            }
            result.onSuccess { record ->
                entriesByKey[key] = record
                currentKey = key
                state.value = LoadedRecord(record.venueId, record.keyVersion, record.issuedAt)
            }.onFailure { error ->
                if (error is CancellationException) throw error
                if (error is RemoteException2) state.value = RecordError(error)
            }
            return result
        } finally {
            if (held != null && state.value !is LoadedRecord) state.value = LoadedRecord(held.venueId, held.keyVersion, held.issuedAt)
        }
    }

    /** The terminal id from the stored app credentials; enrollment is required without one. */
    private suspend fun terminalIdOrThrow(): String =
        credentialsStore.loadApiCredentials()?.terminalId
            ?: throw EnrollmentRequired(enrollmentRepository.readOnlyState.value)

    /**
     * Signs the nonce's challenge with the enrolled key (SHA256withECDSA, DER signature) and
     * returns the attestation challenge for the backend. Throws [EnrollmentRequired] unless the
     * terminal is enrolled and its key is present, and [KeystoreSigningFailure] when signing fails.
     */
    private suspend fun signChallenge(nonce: AttestationNonceData): AttestationChallenge {
        val enrollment = enrollmentRepository.readOnlyState.value
        if (enrollment !is Enrolled) throw EnrollmentRequired(enrollment)
        val terminalId = terminalIdOrThrow()
        val alias = enrollmentStore.read()?.keyAlias ?: throw EnrollmentRequired(enrollment)
        val keyHandle = try {
            keystore.loadKey(alias)
        } catch (e: Exception) {
            throw KeystoreSigningFailure(e.javaClass.simpleName.ifBlank { "Throwable" })
        } ?: throw EnrollmentRequired(enrollment)
        val signature = try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            val privateKey = keyStore.getKey(alias, null) as PrivateKey
            Signature.getInstance("SHA256withECDSA").run {
                initSign(privateKey)
                update(nonce.challenge)
                sign()
            }
        } catch (e: Exception) {
            throw KeystoreSigningFailure(e.javaClass.simpleName.ifBlank { "Throwable" })
        }
        return AttestationChallenge(
            nonceId = nonce.nonceId,
            nonceSignatureBase64 = nonce.nonceSignatureBase64,
            attestedPubkeyDerBase64 = Base64.encodeToString(keyHandle.publicKeyDerSpki, Base64.NO_WRAP),
            attestedKeyHashHex = keyHandle.keyIdHash,
            challengeSignatureDerBase64 = Base64.encodeToString(signature, Base64.NO_WRAP),
            securityLevel = keyHandle.securityLevel,
            terminalId = terminalId,
        )
    }

    private companion object {
        val HEX_DIGITS = charArrayOf(
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',
        )
    }
}
