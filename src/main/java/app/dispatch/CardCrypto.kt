package app.dispatch

/**
 * Wallet-card cryptography (KSN and MAC handling), shared by the NFC card session and handed to
 * the transaction detail screen.
 */
class CardCrypto
