// Stand-in for androidx.paging.PagingData (short name Q2.y0_2): wraps a real PagingData; y0_2(flow, uiReceiver, hintReceiver, cachedPageEvent) builds one with the real (library-internal) constructor.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package Q2

import androidx.paging.HintReceiver
import androidx.paging.PageEvent
import androidx.paging.PagingData
import androidx.paging.UiReceiver
import kotlinx.coroutines.flow.Flow

class y0_2(@JvmField val real: PagingData<*>) {
    @Suppress("UNCHECKED_CAST")
    constructor(flow: Flow<*>, uiReceiver: C3.s_2, hintReceiver: c6.c_2, cachedPageEvent: () -> Any?) : this(
        PagingData(
            flow as Flow<PageEvent<Any>>,
            uiReceiver.real as UiReceiver,
            hintReceiver as HintReceiver,
            cachedPageEvent as () -> PageEvent.Insert<Any>?,
        ),
    )
}
