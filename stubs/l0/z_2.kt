// Stand-in for androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState (short name l0.z_2): wraps the real state; c = its prefetchHandleProvider (a K0.U_2), handed on to the real field.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package l0

import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.PrefetchHandleProvider

class z_2(@JvmField val real: LazyLayoutPrefetchState) {
    /** prefetchHandleProvider: set while the lazy layout is composed, null once it is disposed. */
    var c: K0.U_2?
        get() = real.prefetchHandleProvider?.let { K0.U_2(it) }
        set(value) {
            real.prefetchHandleProvider = value?.real as PrefetchHandleProvider?
        }
}
