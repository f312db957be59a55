// Stand-in for R8-merged kotlinx.coroutines flow operator classes (short name Q2.J0_2): (upstream, action, 5) is upstream.onEach(action); (upstream, recovery) is upstream.catch(recovery); both hand on to the real operators.
package Q2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach

class J0_2 private constructor(private val flow: Flow<Any?>) : Flow<Any?> by flow {

    /** onEach(action): runs [action] on each value before it is emitted downstream. */
    @Suppress("UNCHECKED_CAST")
    constructor(upstream: Flow<*>, action: suspend (Any?) -> Unit, kind: Int) : this(
        when (kind) {
            5 -> (upstream as Flow<Any?>).onEach(action)
            else -> throw IllegalArgumentException("Q2.J0_2: unknown kind $kind")
        },
    )

    /** catch(recovery): an upstream failure is handed to [recovery], which may emit instead. */
    @Suppress("UNCHECKED_CAST")
    constructor(upstream: Flow<*>, recovery: suspend FlowCollector<List<Any?>>.(Throwable) -> Unit) : this(
        (upstream as Flow<Any?>).catch { error -> recovery(this as FlowCollector<List<Any?>>, error) },
    )
}
