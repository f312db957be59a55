// Stand-in for androidx.lifecycle.ViewModelProvider (short name F2.c0_2): the real ViewModelProvider(store, factory, extras).
package F2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

open class c0_2(store: ViewModelStore, factory: ViewModelProvider.Factory, defaultCreationExtras: CreationExtras) :
    ViewModelProvider(store, factory, defaultCreationExtras)
