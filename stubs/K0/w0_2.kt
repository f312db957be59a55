// Stand-in for androidx.compose.runtime.RecomposeScopeImpl as returned by endRestartGroup (short name K0.w0_2): setting `d` hands the restart block on to the real ScopeUpdateScope.updateScope.
package K0

import androidx.compose.runtime.ScopeUpdateScope

class w0_2(private val real: ScopeUpdateScope) {
    /**
     * The restart block, a (composer, changed) function. Lowered restart blocks (Ha.e_2) cast the
     * composer to K0.s_2, so the real composer the runtime passes is wrapped for them; other function
     * objects get the real composer.
     */
    var d: Function2<*, *, *>? = null
        set(value) {
            field = value
            if (value != null) {
                @Suppress("UNCHECKED_CAST")
                val block = value as Function2<Any?, Any?, Any?>
                real.updateScope { composer, changed -> block.invoke(if (value is Ha.e_2) s_2(composer) else composer, changed) }
            }
        }
}
