// Stand-in for androidx.compose.runtime.saveable.RememberSaveableKt (short name T0.j_2): c = rememberSaveable(inputs, saver, init), handed on to the real one.
package T0

import K0.s_2
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable

object j_2 {
    /**
     * rememberSaveable(*inputs, saver = saver, init = init) lowered with the key left at its default
     * (bit 2 of `default`): the value is remembered, saved through `saver` into the saved-instance
     * state and restored from it after process or activity recreation.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic
    fun c(inputs: Array<out Any?>, saver: Saver<*, *>, init: Function0<*>, composer: s_2, changed: Int, default: Int): Any? {
        val s = saver as Saver<Any, Any>
        val i = init as () -> Any
        return s_2.call(composer) { rememberSaveable(*inputs, saver = s, init = i) }
    }
}
