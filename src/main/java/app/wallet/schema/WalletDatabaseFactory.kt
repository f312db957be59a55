/*
 * Builds the wallet database encrypted with SQLCipher, taking its passphrase from shared
 * preferences under key_db. On first run a random key is created and stored, and each later run
 * reads the same string back so the existing encrypted file can still be opened. The key text
 * becomes the byte passphrase for SupportOpenHelperFactory. The wallet_database builder then
 * receives that factory, seven migrations and start versions 1 to 31 before the database is built.
 */
package app.wallet.schema

import D7.PreferencesHolder
import M4.r5_2
import N4.R2_2
import android.content.Context
import android.util.Base64
import com.symetia.mobile.terminal.core.data.database.WalletDatabase
import java.security.SecureRandom
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

object WalletDatabaseFactory {
    @JvmStatic
    fun create(context: Context, preferences: PreferencesHolder): WalletDatabase {
        var keyResult: Any?
        val sp = preferences.sharedPreferences
        try {
            var key = sp.getString("key_db", null)
            if (key == null) {
                // First start: generate and persist a random 32-byte database key.
                val keyBytes = ByteArray(32)
                SecureRandom().nextBytes(keyBytes)
                // Flag 2 is Base64.NO_WRAP, so the 32 bytes are stored as one 44-character line
                // with no line break.
                key = Base64.encodeToString(keyBytes, 2)
                sp.edit().putString("key_db", key).apply()
            }
            keyResult = key
        } catch (e: Exception) {
            keyResult = r5_2.a(e)
        }
        r5_2.b(keyResult)
        // The passphrase is the bytes of the stored Base64 text, not the 32 raw random bytes.
        val keyBytes = (keyResult as String).toByteArray(Qa.a_2.b)
        require(keyBytes.isNotEmpty()) {
            "Database encryption key must not be empty; SQLCipher would silently open as plaintext."
        }
        val factory = SupportOpenHelperFactory(keyBytes)
        val builder = R2_2.a(context.applicationContext, WalletDatabase::class.java, "wallet_database")
        builder.h = factory
        builder.a(
            WalletDatabase.MIGRATION_CREATE_WRISTBANDS, WalletDatabase.MIGRATION_DROP_ACTIVATION_CODE,
            WalletDatabase.MIGRATION_ADD_TRANSACTION_INSTRUMENT, WalletDatabase.MIGRATION_DROP_TRANSACTION_KEYS,
            WalletDatabase.MIGRATION_ADD_SIGNATURE_COLUMNS, WalletDatabase.MIGRATION_ADD_PRELOAD_COLUMNS,
            WalletDatabase.MIGRATION_CREATE_PENDING_NFC_OPS
        )
        val startVersions = intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19,
            20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31)
        for (startVersion in startVersions) {
            builder.m_3.add(startVersion)
        }
        return builder.b() as WalletDatabase
    }
}
