package wristband.balance

import app.auth3.TokenStore
import app.catalog.local.CatalogLocalDataSource
import app.data.AuthLocalStore
import app.data.RemoteVenueDataSource
import app.data.TenantInfoStore
import app.http.log.LoggingContinuation
import app.topup.viewmodel.TokenRepository
import app.wallet.model.Token
import app.wallet.model.VenueData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import venue.model.TenantData

/**
 * The venue repository: downloads the venue data (tenant, tokens, blocked list, catalog) from the
 * backend, keeps it in the local stores and reads it back from them. [lookup] and [venueData] only
 * read the stores; [refresh] is the only download.
 */
class TokenLookup internal constructor(
    private val remoteVenueDataSource: RemoteVenueDataSource,
    internal val authLocalStore: AuthLocalStore,
    internal val tenantInfoStore: TenantInfoStore,
    internal val catalogLocalDataSource: CatalogLocalDataSource,
    /** The tokens by their numeric id, for reading wristband balances; filled on every read. */
    internal val tokenCache: TokenStore,
) : TokenRepository {

    /** Counts the saved refreshes, so [venueData] reads the stores again after each one. */
    private val savedRefreshes = MutableStateFlow(0)

    /**
     * The stored venue data, read again after every successful [refresh]. Emits null while no
     * tenant info is stored (nothing loaded yet), in which case no other store is read. Each read
     * is the first commit's `LoggingContinuation` kind 6 (the stores through [SyncFlowProducer]).
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    val venueData: Flow<VenueData?> = savedRefreshes
        .map { tenantInfoStore.getTenantInfo() }
        .transformLatest(LoggingContinuation(6, this) as suspend FlowCollector<Any?>.(TenantData?) -> Unit)
        .map { it as VenueData? }

    /** The stored venue data, or null when none has been loaded yet. Store read errors are thrown. */
    suspend fun lookup(): VenueData? = venueData.first()

    /**
     * Downloads the venue data and replaces the stored data with it; [tokenCache] holds the stored
     * tokens meanwhile (a balance check while the start's load waits for the server, or after it
     * failed offline, names them). A failed download leaves the stores as they were; a failed save
     * can leave them empty or partly written (see [SyncPipeline]), and either failure is returned,
     * not thrown. Once downloaded, the data is saved to the end even when the caller is cancelled
     * (the charge screen's refresh is, when the screen is left), as [SyncPipeline] wipes the stores
     * first.
     */
    suspend fun refresh(): Result<VenueData> {
        runCatching { tokenCache.updateTokens(authLocalStore.getTokens()) }
        val fetched = remoteVenueDataSource.fetchSession().getOrElse { return Result.failure(it) }
        return try {
            withContext(NonCancellable) {
                SyncPipeline(this@TokenLookup, fetched)()
                tokenCache.updateTokens(fetched.tokens)
                savedRefreshes.update { it + 1 }
            }
            Result.success(fetched)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /** The stored venue's tokens; empty while no venue data is stored. */
    override fun tokensFlow(): Flow<List<Token>> = venueData.map { it?.tokens.orEmpty() }
}
