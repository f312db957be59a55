// Stand-in for androidx.fragment.app.FragmentActivity (short name b.j_2; MainActivity carries a merged copy of its body): extends the real class; the short-named members hand on to its real API.
package b

import android.content.Intent
import android.content.res.Configuration
import androidx.core.util.Consumer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.gms.internal.measurement.G1_2
import d.a_2 as OnContextAvailable

open class j_2 : androidx.fragment.app.FragmentActivity(), F2.r_2, F2.j_2, F2.e0_2 {

    /** The savedStateRegistryController; its `b` is the SavedStateRegistry (G1_2 in this build). */
    @JvmField
    val d: SavedStateController = SavedStateController(this)

    /** Lazily built default factory of the activity (SavedStateViewModelFactory over application, this, intent extras). */
    @JvmField
    val s: Lazy<ViewModelProvider.Factory> = lazy { superDefaultViewModelProviderFactory() }

    /** onNewIntentListeners: add() registers through addOnNewIntentListener. */
    @JvmField
    val l: NewIntentListeners = NewIntentListeners(this)

    private fun superDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        super<androidx.fragment.app.FragmentActivity>.defaultViewModelProviderFactory

    /** addOnConfigurationChangedListener. */
    fun k(listener: Consumer<in Configuration>) {
        @Suppress("UNCHECKED_CAST")
        addOnConfigurationChangedListener(listener as Consumer<Configuration>)
    }

    /** addOnContextAvailableListener: the listener gets this activity once a context is available. */
    fun l(listener: OnContextAvailable) {
        addOnContextAvailableListener { listener.a(this) }
    }

    /** getViewModelStore. */
    override fun h(): ViewModelStore = viewModelStore

    /** getDefaultViewModelCreationExtras. */
    override fun f(): CreationExtras = super<androidx.fragment.app.FragmentActivity>.defaultViewModelCreationExtras

    /** getDefaultViewModelProviderFactory; subclasses (Hilt) override it. */
    override fun e(): ViewModelProvider.Factory = s.value

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = e()

    /** SavedStateRegistryController: `b` is the activity's SavedStateRegistry. */
    class SavedStateController(private val activity: androidx.activity.ComponentActivity) {
        @JvmField
        val b: Any = G1_2(activity.savedStateRegistry)
    }

    /** The activity's list of new-intent listeners. */
    class NewIntentListeners(private val activity: androidx.activity.ComponentActivity) {
        fun add(listener: Consumer<in Intent>): Boolean {
            @Suppress("UNCHECKED_CAST")
            activity.addOnNewIntentListener(listener as Consumer<Intent>)
            return true
        }
    }
}
