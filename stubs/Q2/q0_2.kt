// Stand-in for androidx.paging.PageFetcherSnapshot (short name Q2.q0_2): wraps a real (library-internal) snapshot; b = its paging source, i = its page-event job, j = its page-event flow, e() = currentPagingState().
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package Q2

import androidx.paging.PageEvent
import androidx.paging.PageFetcherSnapshot
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

class q0_2(@JvmField val real: Any) {
    /** PageFetcherSnapshot(initialKey, pagingSource, config, retryFlow, no remote mediator, previousPagingState, jumpCallback). */
    @Suppress("UNCHECKED_CAST")
    constructor(
        initialKey: Any?,
        pagingSource: PagingSource<*, *>,
        config: B5.c_2,
        retryFlow: Flow<*>,
        previousPagingState: S0_2?,
        jumpCallback: () -> Unit,
    ) : this(
        PageFetcherSnapshot(
            initialKey,
            pagingSource as PagingSource<Any, Any>,
            config.real,
            retryFlow as Flow<Unit>,
            null,
            previousPagingState?.real as PagingState<Any, Any>?,
            jumpCallback,
        ),
    )

    @Suppress("UNCHECKED_CAST")
    private val snapshot get() = real as PageFetcherSnapshot<Any, Any>

    /** pagingSource. */
    val b: PagingSource<*, *> get() = snapshot.pagingSource

    /** pageEventChannelFlowJob: cancelling it closes the snapshot. */
    val i: Ta.x0_2 get() = Ta.x0_2(reflect.Members.get(real, "pageEventChannelFlowJob") as Job)

    /** pageEventFlow. */
    val j: Flow<PageEvent<Any>> get() = snapshot.pageEventFlow

    /** currentPagingState(). */
    suspend fun e(): S0_2 = S0_2(snapshot.currentPagingState())
}
