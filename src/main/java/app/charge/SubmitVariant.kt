/*
 * Submits a product variant through dispatchHolder and retries once if the token was unresolved. A
 * catalog product-added event is logged only when the final result is a success.
 */
package app.charge

import app.analytics.AnalyticsChargeMode
import app.analytics.ProductAdded
import app.cart2.Product
import app.topup.token.SuccessResult
import cartresult.UnresolvedTokenResult

internal suspend fun ChargeViewModel.submitVariant(
    product: Product,
    variantCode: String,
    receptionId: Int
) {
    val state = uiState.value
    var tokenSymbol = state.selectedTokenSymbol
    var result = dispatchHolder.resolveAndSubmit(product, variantCode, tokenSymbol, receptionId, emptyMap())
    val shouldRetry = result is UnresolvedTokenResult
    // The retry reads uiState again because the selected token may have changed while the first
    // call was suspended.
    if (shouldRetry) {
        tokenSymbol = uiState.value.selectedTokenSymbol
        if (tokenSymbol == null) {
            // Fall back to the token of the chosen variant
            tokenSymbol = product.variants.firstOrNull { it.variant == variantCode }?.tokenId ?: return
        }
        result = dispatchHolder.resolveAndSubmit(product, variantCode, tokenSymbol, receptionId, emptyMap())
    }
    if (result is SuccessResult) {
        analyticsTracker.logEvent(ProductAdded(AnalyticsChargeMode.CATALOGO))
    }
}
