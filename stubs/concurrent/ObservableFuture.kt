// Stand-in for Guava's ListenableFuture (invented name concurrent.ObservableFuture; the real interface rejects nullable value types in Kotlin here): a Future that runs listeners when it completes.
package concurrent

import java.util.concurrent.Executor
import java.util.concurrent.Future

interface ObservableFuture<V> : Future<V> {
    /** Runs [listener] on [executor] once the future is done (at once if it already is). */
    fun addListener(listener: Runnable, executor: Executor)
}
