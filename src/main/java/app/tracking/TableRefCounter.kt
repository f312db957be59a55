package app.tracking

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Reference-count helper for table ids.
 *
 * Only the first [addTables] call and the last [removeTables] call for a given
 * table mark the state as changed.
 *
 * Thread safety: the counts are only mutated while holding [lock].
 */
internal class TableRefCounter {
    private val lock: Any
    private val tableCounts: Any
    private val tableStates: Any
    @Volatile
    private var invalidated = false

    constructor() {
        lock = ReentrantLock()
        tableCounts = LinkedHashMap<Any?, Any?>()
        tableStates = LinkedHashSet<Any?>()
    }

    /**
     * Table ids index straight into both arrays, so each id must be below tableCount.
     */
    constructor(tableCount: Int) {
        lock = ReentrantLock()
        tableCounts = LongArray(tableCount)
        tableStates = BooleanArray(tableCount)
    }

    /** Start tracking [tables].  Returns true when a table got its first
     *  reference or a change is already pending. */
    fun addTables(tables: IntArray): Boolean {
        return (lock as ReentrantLock).withLock {
            val counts = tableCounts as? LongArray
            @Suppress("UNCHECKED_CAST")
            val map = tableCounts as? MutableMap<Any?, Any?>
            var dirty = false
            tables.forEach { tableIndex ->
                val prev = counts?.get(tableIndex) ?: (map!![tableIndex] as Long? ?: 0L)
                if (counts != null) counts[tableIndex] = prev + 1 else map!![tableIndex] = prev + 1
                // Only a 0-to-1 transition marks a change; adding id 3 twice from zero marks it
                // once.
                if (prev == 0L) dirty = true
            }
            // Nothing here clears the flag, so once raised both methods keep returning true.
            invalidated = dirty || invalidated
            invalidated
        }
    }

    /** Stop tracking [tables].  Returns true when a table lost its last
     *  reference or a change is already pending. */
    fun removeTables(tables: IntArray): Boolean {
        return (lock as ReentrantLock).withLock {
            val counts = tableCounts as? LongArray
            @Suppress("UNCHECKED_CAST")
            val map = tableCounts as? MutableMap<Any?, Any?>
            var dirty = false
            tables.forEach { tableIndex ->
                val prev = counts?.get(tableIndex) ?: (map!![tableIndex] as Long? ?: 0L)
                if (counts != null) counts[tableIndex] = prev - 1 else map!![tableIndex] = prev - 1
                // Only the 1-to-0 transition marks a change.
                if (prev == 1L) dirty = true
            }
            invalidated = dirty || invalidated
            invalidated
        }
    }

    companion object {
        /** Closes [closeable] if present, rethrowing any failure as a [RuntimeException]. */
        @JvmStatic
        fun closeWithRuntimeException(closeable: AutoCloseable?) {
            // Null is a no-op; checked exceptions from close are wrapped so callers need not
            // declare them.
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: Exception) {
                    throw RuntimeException(e)
                }
            }
        }
    }
}
