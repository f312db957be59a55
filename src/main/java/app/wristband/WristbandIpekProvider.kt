package app.wristband

/**
 * Source of the key material wristband IPEKs are derived from; the app's implementation is
 * app.crypto.IpekDerivation (over the venue master secrets), which WalletCardSessionFactory uses.
 */
interface WristbandIpekProvider
