/*
 * Builds a VenueData, imported here as LoggedInUser, from locally stored tokens, wristbands and
 * catalog entries, and emits it to the collector. When there is no tenant data it emits null
 * instead. The stored tokens are also pushed into the token cache before the emit.
 */
package wristband.balance

import app.wallet.model.VenueData as LoggedInUser
import venue.model.TenantData as PagingData
import app.cart2.Catalog
import kotlinx.coroutines.flow.FlowCollector

internal class SyncFlowProducer(
    private val request: PagingData?,
    private val service: TokenLookup,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // A null request returns before any store is read, so the token cache is not updated on
        // this path.
        if (request == null) {
            collector.emit(null)
            return
        }

        val storedTokens = this@SyncFlowProducer.service.authLocalStore.getTokens()
        val storedWristbands = this@SyncFlowProducer.service.authLocalStore.getWristbands()
        val storedCategories = this@SyncFlowProducer.service.catalogLocalDataSource.getCategories()
        val storedSubcategories = this@SyncFlowProducer.service.catalogLocalDataSource.getSubcategories()
        val storedProducts = this@SyncFlowProducer.service.catalogLocalDataSource.getProducts()

        // The cache receives the same token list that goes into the emitted value, so both hold
        // identical tokens.
        this@SyncFlowProducer.service.tokenCache.updateTokens(storedTokens)

        collector.emit(
            LoggedInUser(
                tenantInfo = request,
                tokens = storedTokens,
                wristbands = storedWristbands,
                catalog = Catalog(storedCategories, storedSubcategories, storedProducts),
            ),
        )
    }
}
