package app.security

import android.content.SharedPreferences

/**
 * Persistent state of the terminal's NFC security: the preferences the wallet KSN is kept in
 * (WalletCardSessionFactory seeds the KSN manager from them).
 */
class NfcSecurityService(val prefs: SharedPreferences)
