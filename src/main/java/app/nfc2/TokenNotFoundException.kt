package app.nfc2

/**
 * The card holds no slot for [tokenId], so the balance cannot be lowered.
 */
class TokenNotFoundException(
    val tokenId: UInt
) : ApiException("Token $tokenId not found on card", null)
