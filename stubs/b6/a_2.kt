// Stand-in for androidx.lifecycle.ViewModelProvider (short name b6.a_2): wraps the real provider; d(owner, factory, mask) = ViewModelProvider.create(owner, factory) with the default extras, b(kclass) = get(kclass).
package b6

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

class a_2(@JvmField val real: ViewModelProvider) {
    /** get(modelClass): the store's instance of that class, created by the factory on first use. */
    fun <T : ViewModel> b(modelClass: KClass<T>): T = real.get(modelClass)

    companion object {
        /** create(owner, factory, extras): bit 4 of [mask] leaves extras at the owner's defaults. */
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun d(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory, mask: Int): a_2 =
            a_2(ViewModelProvider.create(owner, factory))
    }
}
