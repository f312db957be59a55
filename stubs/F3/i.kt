// Stand-in for kotlinx.coroutines.flow.SafeFlow, i.e. flow { ... } (short name F3.i): a real cold Flow whose collect runs the given suspend block with the collector.
package F3

import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector
import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * `i(block)`: block is either a suspend lambda `suspend FlowCollector.() -> Unit` (a Function2 taking the
 * collector and a continuation) or an object with `suspend operator fun invoke(collector)`. Collection
 * goes through the real AbstractFlow, which checks context preservation like flow { } does.
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class i(private val block: Any) : AbstractFlow<Any?>() {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collectSafely(collector: FlowCollector<Any?>) {
        if (block is Function2<*, *, *>) {
            (block as suspend FlowCollector<Any?>.() -> Unit).invoke(collector)
            return
        }
        val method = block.javaClass.methods.first { m ->
            m.name == "invoke" && m.parameterCount == 2 &&
                FlowCollector::class.java.isAssignableFrom(m.parameterTypes[0]) &&
                m.parameterTypes[1] == kotlin.coroutines.Continuation::class.java
        }
        suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
            try {
                method.invoke(block, collector, cont)
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
        }
    }
}
