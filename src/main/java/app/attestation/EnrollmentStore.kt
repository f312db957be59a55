package app.attestation

import android.content.SharedPreferences
import app.enrollment.EnrollmentSnapshot
import app.enrollment.SecurityLevel
import java.io.IOException
import java.time.Instant
import java.time.format.DateTimeParseException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * `SharedPreferences`-backed store for the device's attested-key enrollment, kept as four
 * `enrollment_*` keys.
 */
class EnrollmentStore(
    private val prefs: SharedPreferences,
    internal val context: CoroutineDispatcher,
) {
    /**
     * Returns the persisted [EnrollmentSnapshot], or null when none exists.
     *
     * Returns null when any of the four keys is absent, when the stored timestamp cannot be
     * parsed, or when the stored security level is not a known [SecurityLevel].
     */
    suspend fun read(): EnrollmentSnapshot? = withContext(context) {
        // Each key is checked before any parsing, so a partly written enrollment (some keys
        // present, others not) reads as null rather than as a partial snapshot.
        val alias = prefs.getString("enrollment_key_alias", null)
            ?: return@withContext null
        val atIso = prefs.getString("enrollment_at_iso", null)
            ?: return@withContext null
        val levelName = prefs.getString("enrollment_security_level", null)
            ?: return@withContext null
        val pubkeyHashPrefix = prefs.getString("enrollment_pubkey_hash_prefix", null)
            ?: return@withContext null
        val enrolledAt = try {
            // Only DateTimeParseException is caught here. A value that is not an ISO-8601 instant
            // with an offset, such as one lacking the trailing "Z", yields null.
            Instant.parse(atIso)
        } catch (e: DateTimeParseException) {
            return@withContext null
        }
        // valueOf needs the exact, case-sensitive constant name. Any other string throws
        // IllegalArgumentException, which runCatching turns into null.
        val level = runCatching { SecurityLevel.valueOf(levelName) }.getOrNull()
            ?: return@withContext null
        EnrollmentSnapshot(alias, enrolledAt, level, pubkeyHashPrefix)
    }

    /**
     * Writes [snapshot] as the four `enrollment_*` keys in one synchronous commit. Throws
     * IOException when the commit fails, so the caller can treat the enrollment as not persisted.
     */
    suspend fun persist(snapshot: EnrollmentSnapshot) = withContext(context) {
        val committed = prefs.edit()
            .putString("enrollment_key_alias", snapshot.keyAlias)
            .putString("enrollment_at_iso", snapshot.enrolledAt.toString())
            .putString("enrollment_security_level", snapshot.securityLevel.name)
            .putString("enrollment_pubkey_hash_prefix", snapshot.keyIdHashPrefix)
            .commit()
        if (!committed) throw IOException("Enrollment snapshot commit failed")
    }

    /**
     * Returns the alias of the key generated for an enrollment that has not been committed yet, or
     * null when none is staged.
     */
    suspend fun readStagedAlias(): String? = withContext(context) {
        prefs.getString("enrollment_staged_key_alias", null)
    }

    /**
     * Records [alias] as the key of the enrollment about to be sent, so a later attempt can reuse
     * the key. Throws IOException when the commit fails.
     */
    suspend fun stageAlias(alias: String) = withContext(context) {
        val committed = prefs.edit().putString("enrollment_staged_key_alias", alias).commit()
        if (!committed) throw IOException("Staged key alias commit failed")
    }

    /**
     * Removes the enrollment and the staged alias. Throws IOException when the commit fails.
     */
    suspend fun clear() = withContext(context) {
        val committed = prefs.edit()
            .remove("enrollment_key_alias")
            .remove("enrollment_at_iso")
            .remove("enrollment_security_level")
            .remove("enrollment_pubkey_hash_prefix")
            .remove("enrollment_staged_key_alias")
            .commit()
        if (!committed) throw IOException("Enrollment clear commit failed")
    }
}
