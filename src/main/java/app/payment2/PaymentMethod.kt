package app.payment2

/** The two payment paths, each on its own job: NFC wristband/phone tap and iPhone over BLE. */
enum class PaymentMethod {
    NFC,
    IPHONE,
}
