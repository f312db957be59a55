// Stand-in for a library listener told when a network load finished: plain interface.
package tracking

import cache.CacheKey
import loading.LoadResult

interface LoadTracker {
    fun onLoaded(call: CacheKey, response: LoadResult, headers: Map<String, Any?>, connectionId: Long)
}
