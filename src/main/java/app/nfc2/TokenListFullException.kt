package app.nfc2

/**
 * Every token slot on the card is taken; [maxTokens] is the card's slot count (8).
 */
class TokenListFullException(
    val maxTokens: Int = 8
) : ApiException("Token list is full (max $maxTokens tokens)", null)
