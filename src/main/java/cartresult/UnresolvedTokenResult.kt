package cartresult

import app.cart2.PriceOption
import app.topup.token.TokenResult

/**
 * The product has several price options and neither the cart's token nor the caller's preference
 * picks one, so the caller chooses from [availableOptions] and tries again.
 */
data class UnresolvedTokenResult(val availableOptions: List<PriceOption>) : TokenResult()
