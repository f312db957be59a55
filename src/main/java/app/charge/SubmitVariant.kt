package app.charge

import app.analytics.ProductAdded
import app.analytics.ProductSource
import app.cart2.Product
import app.topup.token.SuccessResult
import app.topup.token.TokenFailure

internal suspend fun ChargeViewModel.submitVariant(
    product: Product,
    variantCode: String,
    receptionId: Int
) {
    val state = uiState.value
    var tokenSymbol = state.selectedTokenSymbol
    var result = resources.resolveAndSubmit(product, variantCode, tokenSymbol, receptionId, emptyList())
    val shouldRetry = result is TokenFailure
    if (shouldRetry) {
        // Re-read the live state rather than the snapshot, so a token selected since the first
        // call is used.
        tokenSymbol = uiState.value.selectedTokenSymbol
        // With no matching variant or no variant token, return without retrying or logging.
        if (tokenSymbol == null) {
            // Fall back to the token of the chosen variant
            tokenSymbol = product.variants.firstOrNull { it.variantId == variantCode }?.tokenSymbol ?: return
        }
        result = resources.resolveAndSubmit(product, variantCode, tokenSymbol, receptionId, emptyList())
    }
    // Logging depends only on the last attempt's result.
    if (result is SuccessResult) {
        analytics.logEvent(ProductAdded(source = ProductSource.CATALOGO))
    }
}
