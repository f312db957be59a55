/*
 * A user repository with an in-memory cache in front of a local data source. A single mutex
 * serializes store, load and clear, so the cache and the stored data change together.
 */
package app.sync2

import app.auth2.LocalDataSource
import auth.User
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SyncRepository(
    private val localDataSource: LocalDataSource,
) {

    private val dispatcher = Mutex()
    private var cachedResult: User? = null

    suspend fun storeCached(value: User) = dispatcher.withLock {
        // The cache is set before the save, so if save throws, the cache still holds the new
        // value.
        cachedResult = value
        localDataSource.save(value)
    }

    suspend fun loadCached(): User? {
        dispatcher.withLock {
            val cached = cachedResult
            if (cached != null) return cached
            val data = localDataSource.load()
            // A null load is not cached, so the next call reads local storage again.
            if (data != null) {
                cachedResult = data
            }
            return data
        }
    }

    suspend fun clearData() = dispatcher.withLock {
        cachedResult = null
        localDataSource.clear()
    }
}
