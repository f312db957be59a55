// Stand-in for androidx.room.InvalidationTracker (short name Z2.l_2): extends the real class, built the way the generated database builds it; e and d read its (private) observer lock and map.
package Z2

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase

/**
 * InvalidationTracker(database, shadowTablesMap, viewTables, tableNames): tracks changes to
 * [tableNames] of [database]; [shadowTablesMap] maps a table to its shadow table (String to
 * String), [viewTables] a view to the tables it reads (String to Set of String).
 */
@Suppress("UNCHECKED_CAST")
open class l_2(
    database: RoomDatabase,
    shadowTablesMap: Map<*, *>,
    viewTables: Map<*, *>,
    vararg tableNames: String,
) : InvalidationTracker(
    database,
    shadowTablesMap as Map<String, String>,
    viewTables as Map<String, Set<String>>,
    *tableNames,
) {
    /** observerMapLock (private in the real tracker, read by reflection). */
    val e: java.util.concurrent.locks.ReentrantLock
        get() = reflect.Members.get(this, "observerMapLock") as java.util.concurrent.locks.ReentrantLock

    /** observerMap: each observer's wrapper (a = observer, b = table ids, c = table names, d = the single-table set). */
    val d: Map<Any?, ObserverWrapperRef>
        get() = (reflect.Members.get(this, "observerMap") as Map<*, *>).mapValues { ObserverWrapperRef(it.value!!) }

    /** androidx.room.ObserverWrapper, as lowered code reads it. */
    class ObserverWrapperRef(@JvmField val real: Any) {
        val a: ObserverRef get() = ObserverRef(reflect.Members.get(real, "observer")!!)
        val b: IntArray get() = reflect.Members.get(real, "tableIds") as IntArray
        @Suppress("UNCHECKED_CAST")
        val c: Array<String> get() = reflect.Members.get(real, "tableNames") as Array<String>
        @Suppress("UNCHECKED_CAST")
        val d: Set<String> get() = reflect.Members.get(real, "singleTableSet") as Set<String>
    }

    /** An InvalidationTracker.Observer: c = the object that registered it (a multi-instance client's observer refers to its client). */
    class ObserverRef(@JvmField val real: Any) {
        val c: Any?
            get() = try {
                p_2(reflect.Members.get(real, "this\$0")!!)
            } catch (e: NoSuchFieldException) {
                null
            }
    }
}
