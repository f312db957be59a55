// Stand-in for androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme (invented name encryptedprefs.KeyEncryptionScheme): the real enum.
package encryptedprefs

typealias KeyEncryptionScheme = androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme
