package app.wallet.model

/**
 * Controls the phone-payment (HCE over BLE) side of the terminal.
 */
interface HceController {
    /** Builds the QR code a wallet scans to reach this terminal over BLE. */
    fun buildQrCode(terminalId: String): QrCodeImage

    /** Cancels any in-flight exchange and returns to idle. */
    fun cancelSession()
}
