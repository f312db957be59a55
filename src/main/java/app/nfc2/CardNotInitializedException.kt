package app.nfc2

/**
 * The card has not been initialized as a wallet yet.
 */
class CardNotInitializedException : ApiException("Card is not initialized", null)
