package app.errors

/**
 * Where an error was reported from. Its [name] is written to Crashlytics under the `where`
 * custom key.
 */
enum class ErrorSite {
    PROVISIONING,
    PRELOAD,
    NFC,
    MASTER_SECRET,
}
