package app.transactions

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.util.performSuspending
import app.ui.wallet.LimitOffsetPager
import data.query.SqlQuery
import data.transaction.TransactionEntity
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Pages through the rows of [sourceQuery] with LIMIT/OFFSET, as Room's LimitOffsetPagingSource does
 * for the DAO's paged queries. The row count is read once, on the first load; any change to
 * [tables] invalidates the source, so the pager makes a new one. Rows are read by
 * [TransactionRowReader] for [queryKind] (0 all transactions, 1 the filtered list).
 */
class PagingKey(
    private val sourceQuery: SqlQuery,
    private val dao: TransactionDao,
    private val db: RoomDatabase,
    private val tables: Array<String>,
    private val queryKind: Int,
) : PagingSource<Int, TransactionEntity>() {

    /** Rows of the query, read on the first load; -1 until then. */
    private val itemCount = AtomicInteger(INITIAL_ITEM_COUNT)

    private val observerRegistered = AtomicBoolean(false)

    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) {
            invalidate()
        }
    }

    override val jumpingSupported: Boolean
        get() = true

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TransactionEntity> {
        // The observer is held weakly by the tracker, so a source nobody keeps is not leaked.
        if (observerRegistered.compareAndSet(false, true)) {
            db.invalidationTracker.addWeakObserver(observer)
        }
        var count = itemCount.get()
        if (count == INITIAL_ITEM_COUNT) {
            count = countRows()
            itemCount.set(count)
        }
        val page = LimitOffsetPager(params, sourceQuery.toRoomRawQuery(), count) { query, _ -> readRows(query) }
        // A change that arrived while the page was read makes the page stale.
        return if (invalid) LoadResult.Invalid() else page
    }

    /** Anchors a refresh half an initial load before the position last seen; null without one. */
    override fun getRefreshKey(state: PagingState<Int, TransactionEntity>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        return maxOf(0, anchorPosition - state.config.initialLoadSize / 2)
    }

    /** Number of rows the whole query yields (0 when the count query returns no row). */
    private suspend fun countRows(): Int =
        performSuspending(db, true, false) { connection ->
            val statement = connection.prepare("SELECT COUNT(*) FROM ( " + sourceQuery.sql + " )")
            try {
                sourceQuery.bind(statement)
                if (statement.step()) statement.getLong(0).toInt() else 0
            } finally {
                statement.close()
            }
        }

    private suspend fun readRows(query: RoomRawQuery): List<TransactionEntity> =
        performSuspending(db, true, false) { connection ->
            TransactionRowReader(SqlQuery(query.sql, query.getBindingFunction()), dao, queryKind).invoke(connection)
        }

    private companion object {
        const val INITIAL_ITEM_COUNT = -1
    }
}
