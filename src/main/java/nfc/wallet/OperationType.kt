package nfc.wallet

/**
 * The kind of card operation an NFC session runs.
 */
enum class OperationType {
    PAYMENT,
    TOP_UP,
    BALANCE_CHECK,
    CARD_REGISTRATION,
    WRISTBAND_REPAIR,
}
