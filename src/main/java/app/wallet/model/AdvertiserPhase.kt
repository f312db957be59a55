package app.wallet.model

/**
 * How far the BLE advertiser has got while a payment session is prepared.
 */
enum class AdvertiserPhase {
    /** Advertising is being started. */
    ADVERTISER_STARTING,
}
