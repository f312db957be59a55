// Stand-in for androidx.appcompat.view.SupportActionModeWrapper.CallbackWrapper (invented name app.dispatch.CallbackWrapper; R8 also merged a Play services measurement builder into it): plain stand-in, the real fields are package-private.
package app.dispatch

import android.content.Context
import android.view.ActionMode
import androidx.appcompat.view.SupportActionModeWrapper
import androidx.collection.SimpleArrayMap
import com.google.android.gms.internal.measurement.n_2

/**
 * As an action-mode callback wrapper: adapts a framework [callback] to AppCompat action modes,
 * keeping one framework wrapper per AppCompat mode and one framework menu per AppCompat menu
 * ([menus]). As a measurement builder: named values, assigned on [copy]s.
 */
open class CallbackWrapper private constructor(
    @JvmField val context: Context?,
    @JvmField val callback: ActionMode.Callback?,
    private val values: LinkedHashMap<String, n_2>,
) {
    constructor(context: Context, callback: ActionMode.Callback) : this(context, callback, LinkedHashMap())

    /** An empty measurement builder. */
    constructor() : this(null, null, LinkedHashMap())

    /** AppCompat menu to framework menu. */
    @JvmField
    val menus: SimpleArrayMap<Any?, Any?> = SimpleArrayMap()

    private val modes = ArrayList<Pair<androidx.appcompat.view.ActionMode, SupportActionModeWrapper>>()

    /**
     * The framework action mode for [mode]: the wrapper made for it before, or a new one, which is
     * remembered while the mode is in use.
     */
    fun wrapMode(mode: androidx.appcompat.view.ActionMode): ActionMode {
        for ((wrapped, wrapper) in modes) {
            if (wrapped === mode) return wrapper
        }
        val wrapper = SupportActionModeWrapper(requireNotNull(context) { "No context to wrap an action mode" }, mode)
        modes.add(mode to wrapper)
        return wrapper
    }

    /** A builder holding the same values, which can be changed without changing this one. */
    fun copy(): CallbackWrapper = CallbackWrapper(context, callback, LinkedHashMap(values))

    /** Sets the value named [name]. */
    fun assign(name: String, value: n_2) {
        values[name] = value
    }
}
