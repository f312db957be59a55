// Stand-in for androidx.compose.runtime.saveable's SaveableHolder (short name T0.a_2; private in the library): a real SaverScope holding the saver (a), the registry it checks values against and the value (d).
package T0

import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

class a_2(saver: Saver<Any?, Any>, @JvmField var registry: SaveableStateRegistry?, @JvmField var d: Any?) : SaverScope {

    /** The saver, as lowered code calls it: a(scope, value) = with(saver) { scope.save(value) }. */
    @JvmField
    val a = SaverCall(saver)

    /** canBeSaved: what the registry accepts (anything when there is no registry). */
    override fun canBeSaved(value: Any): Boolean = registry?.canBeSaved(value) ?: true

    class SaverCall(@JvmField val real: Saver<Any?, Any>) {
        fun a(scope: SaverScope, value: Any?): Any? = with(real) { scope.save(value) }
    }
}
