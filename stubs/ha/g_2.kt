// Stand-in for dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl (short name ha.g_2): hands on to a real RetainedLifecycleImpl.
package ha

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.lifecycle.RetainedLifecycle

class g_2 : ActivityRetainedLifecycle, ViewModelLifecycle {
    private val lifecycle = RetainedLifecycleImpl()

    override fun addOnClearedListener(listener: RetainedLifecycle.OnClearedListener) {
        lifecycle.addOnClearedListener(listener)
    }

    override fun removeOnClearedListener(listener: RetainedLifecycle.OnClearedListener) {
        lifecycle.removeOnClearedListener(listener)
    }

    /** dispatchOnCleared: tells the listeners the retained scope ended. */
    fun dispatchOnCleared() {
        lifecycle.dispatchOnCleared()
    }
}
