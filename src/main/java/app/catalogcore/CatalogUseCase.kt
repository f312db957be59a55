package app.catalogcore

import app.cart2.Product
import app.data.repository.CatalogErrorRecovery
import app.data.repository.DefaultCatalogRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * The charge screen's product lookups: the catalog search and, through [catalogRepository], the
 * barcode lookup.
 */
class CatalogUseCase(val catalogRepository: DefaultCatalogRepository) {

    /**
     * The active products matching [query], read again after every write to the products table. A
     * blank query matches every product; otherwise the name matches ignoring case, or the barcode
     * or SKU matches exactly. A failed read gives an empty list (reported as a catalog load error).
     */
    fun search(query: String): Flow<List<Product>> {
        val localDataSource = catalogRepository.localDataSource
        val search = query.trim()
        return localDataSource.productDao.owner.invalidationTracker.createFlow("products")
            .map {
                localDataSource.getProducts().filter { product ->
                    product.isActive && (
                        search.isEmpty() ||
                            product.name.contains(search, ignoreCase = true) ||
                            product.barcode == search ||
                            product.sku == search
                        )
                }
            }
            .catch { error -> with(CatalogErrorRecovery) { emitLoadError(error) } }
    }
}
