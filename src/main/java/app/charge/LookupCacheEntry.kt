/*
 * Looks up a barcode in the catalog and logs a miss, or logs a hit. On a hit it also logs a
 * product-added event for the current charge mode and selects the product.
 */
package app.charge

import app.analytics.BarcodeLookup
import app.analytics.FetchResult
import app.analytics.ProductAdded

internal suspend fun ChargeViewModel.lookupCacheEntry(barcode: String) {
    val product = productsRepo.catalogRepository.findProductByBarcode(barcode)
    if (product == null) {
        analyticsTracker.logEvent(BarcodeLookup(FetchResult.MISS))
    } else {
        analyticsTracker.logEvent(BarcodeLookup(FetchResult.HIT))
        analyticsTracker.logEvent(ProductAdded(getChargeMode()))
        selectProduct(product)
    }
}
