/*
 * Opens an encrypted preferences file named "biometric_credentials" under a master key built with
 * the default scheme. Keys are encrypted with AES256-SIV, which is deterministic, so a stored
 * entry can be found again by its key. Values are encrypted with AES256-GCM.
 */
package app.auth.biometric

import android.content.Context
import components.MasterKeyBuilder
import encryptedprefs.EncryptedPreferences
import encryptedprefs.KeyEncryptionScheme
import encryptedprefs.ValueEncryptionScheme

class CredentialStorage(context: Context) {
    val encryptedPreferences: EncryptedPreferences

    init {
        val masterKeyBuilder = MasterKeyBuilder(context)
        masterKeyBuilder.useDefaultScheme()
        // useDefaultScheme is called before build so that the key uses that scheme.
        val masterKeyAlias = masterKeyBuilder.build()

        encryptedPreferences = EncryptedPreferences.create(
            context,
            "biometric_credentials",
            masterKeyAlias,
            KeyEncryptionScheme.AES256_SIV,
            ValueEncryptionScheme.AES256_GCM
        )
    }
}
