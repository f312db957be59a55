package app.charge

import app.analytics.BarcodeLookup
import app.analytics.FetchResult
import app.analytics.ProductAdded

internal suspend fun ChargeViewModel.lookupCacheEntry(barcode: String) {
    val product = productsRepo.catalogRepository.findProductByBarcode(barcode)
    // A miss only logs; no product is selected.
    if (product == null) {
        analytics.logEvent(BarcodeLookup(result = FetchResult.MISS))
    } else {
        analytics.logEvent(BarcodeLookup(result = FetchResult.HIT))
        // Both events are logged before selectProduct runs, so they are recorded even if it
        // throws.
        analytics.logEvent(ProductAdded(source = getChargeMode()))
        selectProduct(product)
    }
}
