// Stand-in for kotlinx.coroutines.flow.FlowKt (short name Wa.i0_2): flow operators, handed on to the real ones.
package Wa

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.last

object i0_2 {
    /** Flow.last(): collects the whole flow and returns its final value. */
    @JvmStatic
    suspend fun u(flow: Flow<*>): Any? = flow.last()

    /** MutableStateFlow(initial). */
    @JvmStatic
    fun c(initial: Any?): MutableStateFlow<Any?> = MutableStateFlow(initial)

    /** Flow.buffer(capacity); -1 is Channel.CONFLATED. */
    @JvmStatic
    fun f(flow: Flow<*>, capacity: Int): Flow<Any?> = flow.buffer(capacity)

    /** Flow.distinctUntilChanged(): drops a value equal to the one emitted just before it. */
    @JvmStatic
    fun k(flow: Flow<*>): Flow<Any?> = flow.distinctUntilChanged()
}
