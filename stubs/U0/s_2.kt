// Stand-in for androidx.compose.runtime.snapshots.SnapshotStateObserver.ObservedScopeMap (short name U0.s_2): wraps the real scope map; a = onChanged, g = its invalidated scopes set (private, read by reflection).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package U0

import androidx.collection.MutableScatterSet

class s_2(@JvmField val real: Any) {
    /** onChanged: called with each invalidated scope. */
    @Suppress("UNCHECKED_CAST")
    val a: (Any?) -> Unit get() = reflect.Members.call(real, "getOnChanged") as (Any?) -> Unit

    /** invalidated. */
    @Suppress("UNCHECKED_CAST")
    val g: ScopeSet get() = ScopeSet(reflect.Members.get(real, "invalidated") as MutableScatterSet<Any?>)

    /** androidx.collection.MutableScatterSet as lowered code reads it: a = metadata, b = elements, b() = clear(). */
    class ScopeSet(@JvmField val real: MutableScatterSet<Any?>) {
        val a: LongArray get() = real.metadata
        val b: Array<Any?> get() = real.elements
        fun b() = real.clear()
    }
}
