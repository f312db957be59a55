// Stand-in for Pager's suspend paging-source factory lambda (short name Q2.w0_2): create() calls the app's factory ([factory], a () -> PagingSource) for a new PagingSource.
package Q2

import androidx.paging.PagingSource

@Suppress("UNUSED_PARAMETER")
class w0_2(private val factory: Any, completion: Any?) {
    @Suppress("UNCHECKED_CAST")
    suspend fun create(): PagingSource<Any, Any> = (factory as () -> Any?).invoke() as PagingSource<Any, Any>
}
