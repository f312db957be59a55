/*
 * Persists master secrets in SharedPreferences as one JSON entry per venue. Each entry's key is a
 * fixed prefix plus the venue id bytes in hex, and a separate comma-separated index lists those
 * hex keys. saveSecret writes the Base64 and ISO-8601 JSON form and adds its key to the index.
 * loadAllSecrets walks the index and reads each entry back through loadSecret. The caught
 * preference, JSON and decoding failures become null or an empty list instead of being thrown.
 */
package app.attestation2

import android.content.SharedPreferences
import android.util.Base64
import attestation.challenge.MasterSecretRecord
import java.io.IOException
import java.security.GeneralSecurityException
import java.time.Instant
import java.time.format.DateTimeParseException
import keystore.KeyHandle.Companion.HEX_DIGITS
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class MasterSecretStore
    constructor(
        private val prefs: SharedPreferences,
        private val json: Json,
        internal val ioDispatcher: CoroutineDispatcher,
    ) {
        /**
         * Returns the stored master secret for the hex venue key [venueHex], or null when
         * none is stored or it can't be read.
         */
        internal fun loadSecret(venueHex: String): MasterSecretRecord? {
            val payload =
                try {
                    // A missing entry and a caught read failure both end in null.
                    prefs.getString(KEY_PREFIX + venueHex, null)
                } catch (_: GeneralSecurityException) {
                    return null
                } catch (_: IOException) {
                    return null
                } ?: return null
            // Any parse or decode failure yields null.
            val repr =
                try {
                    json.decodeFromString(StoredMasterSecretDto.serializer(), payload)
                } catch (_: SerializationException) {
                    return null
                } catch (_: IllegalArgumentException) {
                    return null
                }
            // Both Base64 fields and the instant are decoded here, and Base64.decode signals bad
            // input with IllegalArgumentException.
            return try {
                MasterSecretRecord(
                    venueId = Base64.decode(repr.venueId, Base64.NO_WRAP),
                    secret = Base64.decode(repr.secret, Base64.NO_WRAP),
                    keyVersion = repr.keyVersion,
                    issuedAt = Instant.parse(repr.issuedAt),
                )
            } catch (_: IllegalArgumentException) {
                null
            } catch (_: DateTimeParseException) {
                null
            }
        }

        // Each byte becomes two hex digits, high nibble first, so the output is twice as long as
        // the input. For example, 0x3A gives HEX_DIGITS[3] followed by HEX_DIGITS[10].
        private fun ByteArray.toHex(): String {
            val out = StringBuilder(size * 2)
            for (b in this) {
                val v = b.toInt() and 0xFF
                out.append(HEX_DIGITS[v ushr 4])
                out.append(HEX_DIGITS[v and 0x0F])
            }
            return out.toString()
        }

        /** Loads every master secret listed in the venue index, skipping unreadable ones. */
        suspend fun loadAllSecrets(): List<MasterSecretRecord> =
            withContext(ioDispatcher) {
                // Entries that fail to load are dropped, so the list can be shorter than the
                // index.
                listVenueIds().mapNotNull { loadSecret(it) }
            }

        // Splits the stored index on commas and drops blank pieces, so "a,,b" gives only a and b,
        // and a missing index gives an empty list.
        fun listVenueIds(): List<String> =
            try {
                prefs
                    .getString(KEY_INDEX, null)
                    ?.split(',')
                    ?.filter { it.isNotBlank() }
                    .orEmpty()
            } catch (_: GeneralSecurityException) {
                emptyList()
            } catch (_: IOException) {
                emptyList()
            }

        suspend fun saveSecret(secret: MasterSecretRecord) {
            withContext(ioDispatcher) {
                val repr =
                    StoredMasterSecretDto(
                        keyVersion = secret.keyVersion,
                        secret = Base64.encodeToString(secret.secret, Base64.NO_WRAP),
                        venueId = Base64.encodeToString(secret.venueId, Base64.NO_WRAP),
                        issuedAt = secret.issuedAt.toString(),
                    )
                val payload = json.encodeToString(StoredMasterSecretDto.serializer(), repr)
                // This hex string is the key suffix that loadSecret later receives as venueHex.
                val hex = secret.venueId.toHex()
                // The secret entry and the updated venue index are written in one synchronous commit.
                val editor = prefs.edit()
                editor.putString(KEY_PREFIX + hex, payload)
                // Collecting the index into a set means that saving the same venue again
                // overwrites its entry without adding its key to the index twice.
                val index = listVenueIds().toMutableSet()
                index.add(hex)
                editor.putString(KEY_INDEX, index.joinToString(","))
                editor.commit()
            }
        }

        private companion object {
            const val KEY_PREFIX = "master_secret_venue_"
            const val KEY_INDEX = "master_secret_index"
        }
    }
