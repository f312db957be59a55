// Stand-in for CameraX's/Guava's Futures.immediateFuture (invented name futures.FutureFactory): a future that is already done with the given value.
package futures

import concurrent.ObservableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

object FutureFactory {
    @JvmStatic
    fun <V> immediate(value: V): ObservableFuture<V> = ImmediateFuture(value)

    /** Done from the start: get() returns the value at once, cancel() does nothing, listeners run immediately. */
    private class ImmediateFuture<V>(private val value: V) : ObservableFuture<V> {
        override fun addListener(listener: Runnable, executor: Executor) {
            executor.execute(listener)
        }

        override fun cancel(mayInterruptIfRunning: Boolean): Boolean = false

        override fun isCancelled(): Boolean = false

        override fun isDone(): Boolean = true

        override fun get(): V = value

        override fun get(timeout: Long, unit: TimeUnit): V = value

        override fun toString(): String = super.toString() + "[status=SUCCESS, result=[" + value + "]]"
    }
}
