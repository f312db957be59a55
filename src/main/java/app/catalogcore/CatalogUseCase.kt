package app.catalogcore

import app.data.repository.DefaultCatalogRepository

/**
 * The charge screen's product lookups, through [catalogRepository]: the catalog search (the first
 * commit's `LoggingContinuation` kind 9, which `ChargeViewModel` runs for each query) and the barcode
 * lookup.
 */
class CatalogUseCase(val catalogRepository: DefaultCatalogRepository)
