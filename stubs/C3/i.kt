// Stand-in for androidx.lifecycle.ViewModelProvider (short name C3.i): wraps the real ViewModelProvider made from (store, factory, extras) and hands on to it.
package C3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

class i(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) {
    private val real = ViewModelProvider.create(store, factory, extras)

    /**
     * get(modelClass, key): the view model stored under `key`, created by the factory when missing.
     * `modelClass` is what Reflection.getOrCreateKotlinClass gave (a KClass / ClassReference) or a Class.
     */
    @Suppress("UNCHECKED_CAST")
    fun y(modelClass: Any, key: String): ViewModel {
        val kClass: KClass<ViewModel> = when (modelClass) {
            is KClass<*> -> modelClass
            is Class<*> -> modelClass.kotlin
            is ClassBasedDeclarationContainer -> modelClass.jClass.kotlin
            else -> throw IllegalArgumentException("not a class reference: $modelClass")
        } as KClass<ViewModel>
        return real[key, kClass]
    }
}
