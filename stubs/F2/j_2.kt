// Stand-in for androidx.lifecycle.HasDefaultViewModelProviderFactory (short name F2.j_2): e() = getDefaultViewModelProviderFactory, f() = getDefaultViewModelCreationExtras.
package F2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

interface j_2 : HasDefaultViewModelProviderFactory {
    fun e(): ViewModelProvider.Factory = defaultViewModelProviderFactory

    fun f(): CreationExtras = defaultViewModelCreationExtras
}
