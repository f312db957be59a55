// Stand-in for androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme (invented name encryptedprefs.ValueEncryptionScheme): the real enum.
package encryptedprefs

typealias ValueEncryptionScheme = androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme
