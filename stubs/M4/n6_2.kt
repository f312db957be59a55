// Stand-in for androidx.lifecycle.viewmodel.compose.ViewModelKt.viewModel (short name M4.n6_2): a(modelClass, owner, factory, extras, composer) = viewModel(modelClass, owner, key = null, factory, extras), the real composable.
package M4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlin.reflect.KClass

object n6_2 {
    /** The owner's view model of [modelClass] (a KClass, Class or kotlin.jvm.internal.y_2 reference), created with [factory] if missing. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(modelClass: Any, owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory?, extras: CreationExtras, composer: K0.s_2): ViewModel {
        val kClass = when (modelClass) {
            is KClass<*> -> modelClass
            is kotlin.jvm.internal.y_2.Ref -> modelClass.real
            is Class<*> -> modelClass.kotlin
            else -> throw IllegalArgumentException("not a class reference: $modelClass")
        } as KClass<ViewModel>
        return K0.s_2.call(composer) { viewModel(kClass, owner, null, factory, extras) }
    }
}
