// Stand-in for androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner (short name J2.a_2): a(composer) = LocalViewModelStoreOwner.current, read with the real composer.
package J2

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

object a_2 {
    /** current: the composition's ViewModelStoreOwner, or null when none is provided. */
    @JvmStatic
    fun a(composer: K0.s_2): ViewModelStoreOwner? = K0.s_2.call(composer) { LocalViewModelStoreOwner.current }
}
