package app.wallet.model

/**
 * Why a wristband is blocked. Stored by [name], so renaming a constant breaks rows already
 * saved. A reason the backend sends that is not listed here is mapped to [UNKNOWN].
 */
enum class WristbandType {
    LOST,
    STOLEN,
    DAMAGED,
    OTHER,
    UNKNOWN,
}
