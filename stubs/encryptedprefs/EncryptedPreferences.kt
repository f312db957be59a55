// Stand-in for androidx.security.crypto.EncryptedSharedPreferences (invented name encryptedprefs.EncryptedPreferences): hands on to the real class.
package encryptedprefs

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/** The SharedPreferences that EncryptedSharedPreferences.create returns; every call goes to it. */
class EncryptedPreferences private constructor(private val prefs: SharedPreferences) : SharedPreferences by prefs {
    companion object {
        /** EncryptedSharedPreferences.create(context, fileName, masterKey, keyScheme, valueScheme). */
        @JvmStatic
        fun create(
            context: Context,
            fileName: String,
            masterKey: MasterKey,
            keyScheme: KeyEncryptionScheme,
            valueScheme: ValueEncryptionScheme,
        ): EncryptedPreferences =
            EncryptedPreferences(EncryptedSharedPreferences.create(context, fileName, masterKey, keyScheme, valueScheme))
    }
}
