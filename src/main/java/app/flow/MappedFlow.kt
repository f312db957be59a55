package app.flow

import app.catalog.entity.ProductEntity
import app.catalog.local.CatalogLocalDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits each value of [upstream] transformed as caseId says; [target] is what the transform needs.
 *
 * Case 7: each list of product rows becomes the domain products, mapped by the catalog's
 * [CatalogLocalDataSource] (target) as getProducts does.
 */
class MappedFlow(
    private val upstream: Flow<*>,
    private val caseId: Int,
    private val target: Any?,
) : Flow<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (caseId) {
            7 -> {
                val localDataSource = target as CatalogLocalDataSource
                upstream.collect { rows ->
                    collector.emit((rows as List<ProductEntity>).map { localDataSource.mapper.toProduct(it) })
                }
            }
            else -> throw IllegalArgumentException("MappedFlow: unknown case $caseId")
        }
    }
}
