package app.nfc2

/**
 * The token balance on the card is lower than the amount to deduct.
 */
class InsufficientBalanceException(
    val tokenId: UInt,
    val availableBalance: Int,
    val requestedAmount: Int
) : ApiException(
    "Insufficient balance for token $tokenId: available $availableBalance, requested $requestedAmount",
    null
)
