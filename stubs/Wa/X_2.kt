// Stand-in for kotlinx.coroutines.flow.FlowKt__ZipKt combine's inner lambda (short name Wa.X_2): emits transform(values[0], values[1]).
package Wa

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The `suspend FlowCollector<R>.(Array<T>) -> Unit` that combine(flow1, flow2, transform) hands to
 * combineInternal: applies [transform] (a suspend (a, b) -> R as Function3) to the two latest
 * values and emits the result.
 */
class X_2(
    @JvmField val transform: Function3<*, *, *, *>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function3<Any?, Any?, Any?, Any?> {

    private val body: suspend (FlowCollector<Any?>, Array<Any?>) -> Unit = { collector, values ->
        collector.emit(applyTransform(values[0], values[1]))
    }

    private suspend fun applyTransform(first: Any?, second: Any?): Any? =
        suspendCoroutineUninterceptedOrReturn { continuation ->
            @Suppress("UNCHECKED_CAST")
            (transform as Function3<Any?, Any?, Any?, Any?>).invoke(first, second, va.c_2.of(continuation))
        }

    /** invoke(collector, values, continuation), as the real machinery calls it. */
    override fun invoke(collector: Any?, values: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (body as Function3<Any?, Any?, Any?, Any?>).invoke(collector, values, continuation)
    }
}
