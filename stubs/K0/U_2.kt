// Stand-in for androidx.compose.foundation.lazy.layout.PrefetchHandleProvider (short name K0.U_2): wraps a real provider built with its (library-internal) constructor.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package K0

import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.PrefetchHandleProvider

class U_2(@JvmField val real: Any) {
    /** PrefetchHandleProvider(itemContentFactory, subcomposeLayoutState, executor). */
    constructor(itemContentFactory: l0.q_2, subcomposeLayoutState: t1.k0_2, executor: app.ui.composables.N_2) : this(
        PrefetchHandleProvider(itemContentFactory.real as LazyLayoutItemContentFactory, subcomposeLayoutState, executor),
    )

    override fun equals(other: Any?): Boolean = other is U_2 && other.real == real
    override fun hashCode(): Int = real.hashCode()
}
