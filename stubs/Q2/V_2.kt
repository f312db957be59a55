// Stand-in for androidx.paging.PageFetcher (short name Q2.V_2): wraps the real (library-internal) fetcher; e = its flow of PagingData, b = its config, d = its retry event bus, refresh(), a(...) = generateNewPagingSource (private, called by reflection).
@file:OptIn(androidx.paging.ExperimentalPagingApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package Q2

import androidx.paging.ConflatedEventBus
import androidx.paging.PageFetcher
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class V_2(@JvmField val real: Any) {
    /** PageFetcher(pagingSourceFactory, initialKey = null, config). */
    constructor(factory: w0_2, config: B5.c_2) : this(PageFetcher<Any, Any>({ factory.create() }, null, config.real))

    @Suppress("UNCHECKED_CAST")
    private val fetcher get() = real as PageFetcher<Any, Any>

    /** flow: a new PagingData for each generation (refresh or invalidation). */
    val e: Flow<PagingData<Any>> get() = fetcher.flow

    /** config. */
    val b: B5.c_2 get() = B5.c_2(reflect.Members.get(real, "config") as PagingConfig)

    /** retryEvents: c = its flow, as a F3.i. */
    val d: RetryBus get() = RetryBus(reflect.Members.get(real, "retryEvents") as ConflatedEventBus<*>)

    /** refresh(): starts a new generation. */
    fun refresh() = fetcher.refresh()

    class RetryBus(@JvmField val real: ConflatedEventBus<*>) {
        val c: F3.i
            get() {
                val events = real.flow
                val block: suspend FlowCollector<Any?>.() -> Unit = { emitAll(events) }
                return F3.i(block)
            }
    }

    companion object {
        /** generateNewPagingSource(previous): a new source from the factory, registered for invalidation. */
        @JvmStatic
        suspend fun a(fetcher: V_2, previousPagingSource: PagingSource<*, *>?): PagingSource<*, *> =
            reflect.Members.callSuspend(fetcher.real, "generateNewPagingSource", previousPagingSource) as PagingSource<*, *>
    }
}
