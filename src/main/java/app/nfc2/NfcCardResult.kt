package app.nfc2

/**
 * What a card read/write flow emits: waiting for a card, processing it, then one terminal result
 * (success, failure or cancelled).
 */
sealed class NfcCardResult
