package app.settings

/**
 * Outcome of the last venue refresh started from the settings screen. PENDING and BUSY mean the
 * refresh was refused: the cart or unsynced transactions still hold data, or an NFC or BLE
 * session is running.
 */
internal enum class RefreshFeedback {
    SUCCEEDED,
    FAILED,
    PENDING,
    BUSY,
}
