package app.nfc2

/**
 * NFC is switched off on the terminal.
 */
class NfcDisabledException : ApiException("NFC is disabled", null)
