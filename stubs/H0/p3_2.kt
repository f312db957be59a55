// Stand-in for androidx.compose.material3.SheetState (short name H0.p3_2): wraps the real sheet state; c = its current value (SheetValue).
package H0

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
class p3_2(@JvmField val real: SheetState) {
    /** anchoredDraggableState (library-internal): d = its confirmValueChange. */
    val d: AnchoredState get() = AnchoredState(reflect.Members.call(real, "getAnchoredDraggableState\$material3_release")!!)

    class AnchoredState(@JvmField val real: Any) {
        /** confirmValueChange: whether the sheet may move to a SheetValue. */
        @Suppress("UNCHECKED_CAST")
        val d: (Any?) -> Any? get() = reflect.Members.get(real, "confirmValueChange") as (Any?) -> Any?
    }

    /** currentValue (a SheetValue; typed Any so callers need no experimental opt-in). */
    val c: Any get() = real.currentValue
}
