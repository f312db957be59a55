// Stand-in for androidx.compose.runtime.saveable.Saver as built by Saver(save, restore) (short name C3.l_2): a real Saver that hands save/restore on to the two given functions.
package C3

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

/**
 * `l_2(save, false, restore, 6)`: save is a (SaverScope, value) -> saveable function and restore a
 * (saved) -> value function, as in Saver(save = ..., restore = ...). The Boolean and Int arguments are
 * the obfuscated constructor's extra flags; they carry no behaviour the call sites rely on.
 */
class l_2(
    private val saveFn: Function2<*, *, *>,
    @Suppress("unused") private val flag: Boolean,
    private val restoreFn: Function1<*, *>,
    @Suppress("unused") private val kind: Int,
) : Saver<Any?, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun SaverScope.save(value: Any?): Any? =
        (saveFn as Function2<Any?, Any?, Any?>).invoke(this, value)

    @Suppress("UNCHECKED_CAST")
    override fun restore(value: Any): Any? = (restoreFn as Function1<Any?, Any?>).invoke(value)
}
