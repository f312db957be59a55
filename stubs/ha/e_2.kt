// Stand-in for dagger.hilt.android.internal.lifecycle.HiltViewModelFactory (short name ha.e_2): view models outside the Hilt keys go to the delegate factory;
// Hilt ones get a view-model component from the builder (with the SavedStateHandle and a RetainedLifecycle), as the real factory does.
// (The real factory looks the view model up through hilt-core's EntryPoints, which is not on the class path, so its steps are repeated here.)
package ha

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder

class e_2(
    hiltViewModelKeys: Map<*, *>,
    private val delegateFactory: ViewModelProvider.Factory,
    private val viewModelComponentBuilder: Any,
) : ViewModelProvider.Factory {

    private val keys: Map<*, *> = hiltViewModelKeys

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        if (!keys.containsKey(modelClass)) {
            return delegateFactory.create(modelClass, extras)
        }
        val lifecycle = g_2()
        val builder = viewModelComponentBuilder as? ViewModelComponentBuilder
            ?: throw IllegalStateException("The view-model component builder $viewModelComponentBuilder is not a ViewModelComponentBuilder")
        val component = builder
            .savedStateHandle(extras.createSavedStateHandle())
            .viewModelLifecycle(lifecycle)
            .build()
        val provider = (component as d_2).hiltViewModelMap[modelClass]
        if (provider == null) {
            lifecycle.dispatchOnCleared()
            throw IllegalStateException(
                "Expected the @HiltViewModel-annotated class ${modelClass.name} to be available in the multi-binding of " +
                    "@HiltViewModelMap but none was found."
            )
        }
        @Suppress("UNCHECKED_CAST")
        val viewModel = provider.get() as T
        viewModel.addCloseable { lifecycle.dispatchOnCleared() }
        return viewModel
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (keys.containsKey(modelClass)) {
            throw UnsupportedOperationException(
                "ViewModel ${modelClass.name} is annotated with @HiltViewModel and needs CreationExtras to be created"
            )
        }
        return delegateFactory.create(modelClass)
    }
}
