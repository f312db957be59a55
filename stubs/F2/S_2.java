// Stand-in for androidx.lifecycle's merged view-tree / view-model helpers (short name F2.S_2): ViewTreeLifecycleOwner, ViewTreeViewModelStoreOwner,
// viewModelScope and savedStateHandlesVM, each handed on to the real function (Java: savedStateHandlesVM is Kotlin-internal).
package F2;

import android.view.View;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import kotlinx.coroutines.CoroutineScope;

public final class S_2 {
    private S_2() {
    }

    /** ViewTreeLifecycleOwner.get(view): the owner set on view or its nearest ancestor. */
    public static LifecycleOwner d(View view) {
        return ViewTreeLifecycleOwner.get(view);
    }

    /** ViewTreeLifecycleOwner.set(view, owner). */
    public static void h(View view, LifecycleOwner owner) {
        ViewTreeLifecycleOwner.set(view, owner);
    }

    /** ViewTreeViewModelStoreOwner.get(view). */
    public static ViewModelStoreOwner e(View view) {
        return ViewTreeViewModelStoreOwner.get(view);
    }

    /** savedStateHandlesVM: the owner's SavedStateHandlesVM (the view model keeping its SavedStateHandles). */
    public static ViewModel f(ViewModelStoreOwner owner) {
        return SavedStateHandleSupport.getSavedStateHandlesVM(owner);
    }

    /** viewModelScope: the view model's CoroutineScope, cancelled when it is cleared. */
    public static CoroutineScope g(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
