// Stand-in for dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint (short name ha.d_2): implemented by the view-model component,
// so it also carries the real ViewModelComponent marker that component has.
package ha

interface d_2 : dagger.hilt.android.components.ViewModelComponent,
    dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint
