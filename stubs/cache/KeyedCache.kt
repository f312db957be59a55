// Stand-in for a library disk cache interface (lookup, size, trim, clear) with its load listener: plain interface.
package cache

import loading.LoadResult

interface KeyedCache {
    fun get(key: CacheKey): CacheEntry?

    fun getSize(): Long

    fun contains(key: CacheKey): Boolean

    fun trimTo(size: Long)

    fun clear()

    /** Told when the network load for [call] finished. */
    fun onLoaded(call: CacheKey, response: LoadResult, headers: Map<String, Any?>, connectionId: Long)
}
