/*
 * Loads one page for a Room-backed PagingSource by wrapping the source SQL in LIMIT and OFFSET,
 * deriving both from the load type, the key and the total item count.
 */
package app.ui.wallet

import androidx.paging.PagingSource
import androidx.room.RoomRawQuery

suspend fun <Value : Any> LimitOffsetPager(
    params: PagingSource.LoadParams<Int>,
    sourceQuery: RoomRawQuery,
    itemCount: Int,
    convertRows: suspend (RoomRawQuery, Int) -> List<Value>,
): PagingSource.LoadResult<Int, Value> {
    val key = params.key ?: 0
    // Prepend reads the rows just before key: with key 30 and loadSize 20 it takes 20 rows from
    // offset 10; with key 5 it takes only 5 rows from offset 0.
    val limit = when (params) {
        is PagingSource.LoadParams.Prepend -> if (key < params.loadSize) key else params.loadSize
        else -> params.loadSize
    }
    val offset = when (params) {
        is PagingSource.LoadParams.Prepend -> if (key < params.loadSize) 0 else key - params.loadSize
        is PagingSource.LoadParams.Append -> key
        is PagingSource.LoadParams.Refresh -> {
            // A refresh near the end is pulled back to a full last page: itemCount 100, loadSize
            // 20 and key 90 give offset 80.
            val lastPageStart = itemCount - params.loadSize
            if (key >= lastPageStart) maxOf(0, lastPageStart) else key
        }
    }
    // Rows actually left after the offset, capped by the limit
    val rowCount = if (limit + offset > itemCount) itemCount - offset else limit
    val limitOffsetQuery = RoomRawQuery(
        "SELECT * FROM ( " + sourceQuery.sql + " ) LIMIT " + limit + " OFFSET " + offset,
        sourceQuery.getBindingFunction()
    )
    val data = convertRows(limitOffsetQuery, rowCount)
    val nextPosToLoad = data.size + offset
    // There is no next key once a short page comes back or the end of the items is reached.
    val nextKey = if (!data.isEmpty() && data.size >= limit && nextPosToLoad < itemCount) nextPosToLoad else null
    val prevKey = if (offset > 0 && !data.isEmpty()) offset else null
    return PagingSource.LoadResult.Page(
        data,
        prevKey,
        nextKey,
        offset,
        maxOf(0, itemCount - nextPosToLoad)
    )
}
