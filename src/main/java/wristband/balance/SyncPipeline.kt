/*
 * Replaces the persisted state with the contents of one VenueData. It first clears the auth and
 * catalog stores, then saves the tenant info, tokens, wristbands, categories, subcategories and
 * products in that order.
 */
package wristband.balance

import app.wallet.model.VenueData as LoggedInUser

internal class SyncPipeline(
    private val services: TokenLookup,
    private val input: LoggedInUser,
) {
    suspend operator fun invoke() {
        // Every step calls getOrThrow, so the first failing Result throws and skips the remaining
        // writes. Because clearing runs first, a failure can leave the stores empty or only partly
        // refilled.
        this@SyncPipeline.services.authLocalStore.clearAll().getOrThrow()
        this@SyncPipeline.services.catalogLocalDataSource.clearAll().getOrThrow()
        this@SyncPipeline.services.tenantInfoStore.saveTenantInfo(this@SyncPipeline.input.tenantInfo).getOrThrow()
        this@SyncPipeline.services.authLocalStore.saveTokens(this@SyncPipeline.input.tokens).getOrThrow()
        this@SyncPipeline.services.authLocalStore.saveWristbands(this@SyncPipeline.input.wristbands).getOrThrow()
        this@SyncPipeline.services.catalogLocalDataSource.insertCategories(
            this@SyncPipeline.input.catalog.categories,
        ).getOrThrow()
        this@SyncPipeline.services.catalogLocalDataSource.insertSubcategories(
            this@SyncPipeline.input.catalog.subcategories,
        ).getOrThrow()
        this@SyncPipeline.services.catalogLocalDataSource.insertProducts(
            this@SyncPipeline.input.catalog.products,
        ).getOrThrow()
    }
}
