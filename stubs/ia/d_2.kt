// Stand-in for dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedComponentViewModel (short name ia.d_2): a real ViewModel holding the retained component (b) and its SavedStateHandleHolder (c).
package ia

import androidx.lifecycle.ViewModel

class d_2(@JvmField val b: Any, @JvmField val c: E.j_2) : ViewModel() {

    override fun onCleared() {
        super.onCleared()
        // The retained lifecycle (RetainedLifecycleImpl, ha.g_2) of the component tells its listeners.
        val lifecycle = (b as? app.di.factory.ComponentHolder)?.helperProvider?.get()
        (lifecycle as? ha.g_2)?.dispatchOnCleared()
    }
}
