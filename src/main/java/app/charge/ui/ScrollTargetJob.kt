package app.charge.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ScrollTargetJob(
    private val listState: LazyListState,
    private val scrollTarget: MutableState<String?>,
) {
    suspend fun invoke(scope: CoroutineScope) {
        // Any interaction with the list drops the pending scroll target.
        listState.interactionSource.interactions.collect {
            scrollTarget.value = null
        }
    }
}
