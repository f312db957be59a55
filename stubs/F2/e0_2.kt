// Stand-in for androidx.lifecycle.ViewModelStoreOwner (short name F2.e0_2): a ViewModelStoreOwner whose h() is getViewModelStore.
package F2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

interface e0_2 : ViewModelStoreOwner {
    /** getViewModelStore. */
    fun h(): ViewModelStore = viewModelStore
}
