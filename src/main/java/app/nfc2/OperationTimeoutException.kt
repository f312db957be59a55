package app.nfc2

/**
 * The card operation did not finish in time.
 */
class OperationTimeoutException : ApiException("NFC operation timed out", null)
