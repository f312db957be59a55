// Stand-in for androidx.hilt.work.HiltWorkerFactory (short name C2.a_2; hilt-work is not on Maven Central): a real WorkerFactory over the worker-name -> assisted-factory map.
package C2

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

/**
 * Built in WalletApp.initializeDependencies from the map of worker class name to its assisted
 * factory. The map value may be the factory itself or a javax.inject.Provider of it; a factory is
 * an [AssistedFactory] or a Kotlin (Context, WorkerParameters) -> ListenableWorker function.
 * An unknown worker name yields null, so WorkManager falls back to its default factory.
 */
class a_2(@JvmField val factories: Map<*, *>) : WorkerFactory() {

    /** Hilt's WorkerAssistedFactory contract. */
    fun interface AssistedFactory {
        fun create(context: Context, parameters: WorkerParameters): ListenableWorker
    }

    init {
        current = this
    }

    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        var factory: Any = factories[workerClassName] ?: return null
        if (factory is javax.inject.Provider<*>) {
            factory = factory.get() ?: return null
        }
        return when (factory) {
            is AssistedFactory -> factory.create(appContext, workerParameters)
            is Function2<*, *, *> -> {
                @Suppress("UNCHECKED_CAST")
                (factory as Function2<Context, WorkerParameters, ListenableWorker>).invoke(appContext, workerParameters)
            }
            else -> throw IllegalStateException(
                "No assisted factory for $workerClassName: ${factory.javaClass.name} is neither C2.a_2.AssistedFactory nor a function",
            )
        }
    }

    companion object {
        /** The factory built last; t3.a_2 (Configuration.Provider) hands it to WorkManager. */
        @Volatile
        @JvmStatic
        var current: a_2? = null
    }
}
