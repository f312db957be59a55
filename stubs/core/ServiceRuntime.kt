// Stand-in for the Play services measurement runtime singleton (invented name core.ServiceRuntime); plain stand-in, Play services cannot run here.
package core

import android.content.Context

/** The measurement runtime of this process: one instance, made on first [obtain]. */
class ServiceRuntime private constructor(@JvmField val context: Context) {

    @JvmField
    val logSink = LogSink()

    companion object {
        @Volatile
        private var instance: ServiceRuntime? = null

        /** The process's runtime, created over [context]'s application context on the first call. */
        @JvmStatic
        fun obtain(context: Context, options: Any?, initTime: Any?): ServiceRuntime =
            instance ?: synchronized(this) {
                instance ?: ServiceRuntime(context.applicationContext ?: context).also { instance = it }
            }

        /** Fails when a runtime component was not created. */
        @JvmStatic
        fun checkInitialized(component: Any?) {
            if (component == null) {
                throw IllegalStateException("Component not created")
            }
        }
    }
}
