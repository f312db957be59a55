// Stand-in for androidx.compose.foundation.lazy.LazyListItemProviderImpl (short name k0.i; private in foundation): wraps a real provider built by reflection from (state, intervalContent, itemScope, keyIndexMap).
package k0

import androidx.compose.foundation.lazy.LazyListState

class i(state: t_2, intervalContent: g_2, itemScope: c_2, keyIndexMap: A0.l_2) {
    @JvmField
    val real: Any = create(state.real, intervalContent.real, itemScope.real, keyIndexMap.keyIndexMap!!)

    private companion object {
        fun create(state: LazyListState, content: Any, scope: Any, map: Any): Any {
            val type = Class.forName("androidx.compose.foundation.lazy.LazyListItemProviderImpl")
            val constructor = type.declaredConstructors.first { it.parameterCount == 4 }
            constructor.isAccessible = true
            return constructor.newInstance(state, content, scope, map)
        }
    }
}
