package D7

import android.content.SharedPreferences

/**
 * Holds the app's [sharedPreferences], so the code that needs them (e.g. WalletDatabaseFactory,
 * which keeps the database key under "key_db") takes them from one place.
 */
class PreferencesHolder(@JvmField val sharedPreferences: SharedPreferences)
