// Stand-in for dagger.hilt.android.internal.managers.ActivityComponentManager and ActivityRetainedComponentManager (short name ia.b_2, merged):
// the activity manager (ctor(activity)) keeps the retained manager in d; the retained manager keeps its ViewModelStoreOwner in c and its context in d.
package ia

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class b_2 private constructor(
    private val retained: Boolean,
    /** Activity manager: the activity. Retained manager: the ViewModelStoreOwner (the activity). */
    @JvmField val c: Any,
    /** Activity manager: the retained component manager (ia.b_2). Retained manager: the context (the activity). */
    @JvmField val d: Any,
) : ka.b_2 {

    /** ActivityComponentManager(activity); its ActivityRetainedComponentManager is built over the same activity. */
    constructor(activity: Activity) : this(false, activity, retainedManager(activity))

    @Volatile
    private var component: Any? = null
    private val componentLock = Any()

    /** generatedComponent: created once, under the lock. */
    override fun c(): Any {
        component?.let { return it }
        synchronized(componentLock) {
            component?.let { return it }
            val created = if (retained) createRetainedComponent() else createActivityComponent()
            component = created
            return created
        }
    }

    /** ActivityComponentManager.createComponent: activityComponentBuilder().activity(activity).build() on the retained component. */
    private fun createActivityComponent(): Any {
        val activity = c as Activity
        if (activity.application !is ka.b_2) {
            throw IllegalStateException(
                "Hilt Activity must be attached to an @HiltAndroidApp Application. " +
                    (if (activity.application == null) "Did you forget to specify your Application's class name in your manifest's application tag?"
                    else "Found: " + activity.application.javaClass)
            )
        }
        val retainedComponent = (d as b_2).c() as a_2
        // ActivityCImpl(singletonC, activityRetainedCImpl, activity) of the generated graph.
        val holder = retainedComponent as app.di.factory.ComponentHolder
        return app.di.factory.FeatureFlags(holder.appComponent, holder)
    }

    /** ActivityRetainedComponentManager.createComponent: the component kept in the retained view model. */
    private fun createRetainedComponent(): Any = (b(c, d as b.j_2).a() as d_2).b

    /** The ViewModelProvider over the retained view model (ActivityRetainedComponentManager.getViewModelProvider). */
    class RetainedProvider(private val provider: ViewModelProvider) {
        /** get(ActivityRetainedComponentViewModel.class). */
        fun a(): Any = provider.get(d_2::class.java)
    }

    companion object {
        private fun retainedManager(activity: Activity): b_2 {
            val componentActivity = activity as? ComponentActivity
                ?: throw IllegalStateException("Hilt activity must extend ComponentActivity")
            return b_2(true, componentActivity, componentActivity)
        }

        /**
         * getViewModelProvider(owner, context): its factory builds the retained component from the application's
         * singleton component, with a SavedStateHandleHolder over the creation extras.
         */
        @JvmStatic
        fun b(owner: Any, context: b.j_2): RetainedProvider {
            val factory = object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                    val holder = E.j_2(extras)
                    val application = context.applicationContext as? ka.b_2
                        ?: throw IllegalStateException("Hilt Activity must be attached to an @HiltAndroidApp Application.")
                    // retainedComponentBuilder().savedStateHandleHolder(holder).build(): ActivityRetainedCImpl(singletonC, holder).
                    val singleton = application.c() as c_2
                    val retainedComponent = app.di.factory.ComponentHolder(singleton as app.di.factory.AppComponent)
                    @Suppress("UNCHECKED_CAST")
                    return d_2(retainedComponent, holder) as T
                }
            }
            return RetainedProvider(ViewModelProvider(owner as ViewModelStoreOwner, factory))
        }
    }
}
