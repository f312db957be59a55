package reader

/**
 * State of the terminal's NFC reader mode, kept by NfcController.
 */
sealed interface ReaderState
