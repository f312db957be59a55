// Stand-in for androidx.hilt.navigation.compose.HiltViewModelKt.createHiltViewModelFactory (short name M4.h0_2): a(owner, composer), the real composable (a Hilt factory for a NavBackStackEntry owner, null for any other owner).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package M4

import androidx.hilt.navigation.compose.createHiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

object h0_2 {
    @JvmStatic
    fun a(owner: ViewModelStoreOwner, composer: K0.s_2): ViewModelProvider.Factory? =
        K0.s_2.call(composer) { createHiltViewModelFactory(owner) }
}
