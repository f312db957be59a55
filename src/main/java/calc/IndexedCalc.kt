package calc

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.charge.CatalogSurfaceState

/**
 * The catalog section at the top of the list, for derivedStateOf: the list holds the filter header
 * first, then a header and a body per section, so item i (i ≥ 1) belongs to section (i - 1) / 2.
 * While the header is at the top the last visible section stays.
 */
class IndexedCalc(
    private val listState: LazyListState,
    private val state: CatalogSurfaceState,
    private val visibleSection: MutableState<Any?>,
    @Suppress("unused") private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        val index = listState.firstVisibleItemIndex
        if (index < 1) return visibleSection.value
        return state.sections.getOrNull((index - 1) / 2)?.id ?: visibleSection.value
    }
}
