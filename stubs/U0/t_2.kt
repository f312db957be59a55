// Stand-in for androidx.compose.runtime.snapshots.SnapshotStateObserver (short name U0.t_2): wraps the real observer; its private scope maps (f, also the lock g), sendingNotifications flag (c) and drainChanges() (c()) are reached by reflection.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package U0

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.snapshots.SnapshotStateObserver

class t_2(@JvmField val real: SnapshotStateObserver) {

    private val maps: MutableVector<*> get() = reflect.Members.get(real, "observedScopeMaps") as MutableVector<*>

    /** The lock the scope maps are read under (the maps vector itself in this runtime). */
    val g: Any get() = maps

    /** observedScopeMaps: a = the maps (as U0.s_2), c = how many. */
    val f: ScopeMaps get() = ScopeMaps(maps)

    /** sendingNotifications. */
    var c: Boolean
        get() = reflect.Members.get(real, "sendingNotifications") as Boolean
        set(value) = reflect.Members.set(real, "sendingNotifications", value)

    /** drainChanges(): true when changes were taken from the pending queue. */
    fun c(): Boolean = reflect.Members.call(real, "drainChanges") as Boolean

    class ScopeMaps(private val vector: MutableVector<*>) {
        val a: Array<Any?> get() = Array(vector.size) { i -> s_2(vector[i]!!) }
        val c: Int get() = vector.size
    }
}
