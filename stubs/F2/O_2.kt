// Stand-in for androidx.lifecycle.SavedStateHandle (short name F2.O_2): wraps the real handle; b = its state as lowered code reads it: b.b = the saved values (`regular`), b.c and b.d = the key -> MutableStateFlow map getStateFlow fills (`flows`), the real maps read by reflection.
package F2

import androidx.lifecycle.SavedStateHandle

class O_2(@JvmField val real: SavedStateHandle) {

    @JvmField
    val b = Impl()

    inner class Impl {
        /** regular: the saved key -> value map. */
        val b: MutableMap<String, Any?>
            @Suppress("UNCHECKED_CAST")
            get() = reflect.Members.get(real, "regular") as MutableMap<String, Any?>

        /** flows: key -> MutableStateFlow, kept in step with set(). */
        val c: MutableMap<String, Any?>
            @Suppress("UNCHECKED_CAST")
            get() = reflect.Members.get(real, "flows") as MutableMap<String, Any?>

        /** The same flows map (this version keeps one map for both kinds of state flow). */
        val d: MutableMap<String, Any?> get() = c
    }
}
