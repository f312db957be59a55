/*
 * Raises the loading flag, jumps the list straight to the given item and offset, holds the flag
 * through a short pause, then lowers it.
 */
package app.charge.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedLoadingJob(
    private val onLoadingChange: (Boolean) -> Unit,
    private val listState: LazyListState,
    private val index: Int,
    private val scrollOffset: Int,
) {
    suspend fun invoke(scope: CoroutineScope) {
        onLoadingChange(true)
        try {
            listState.scrollToItem(index, scrollOffset)
            // Keeps the flag set for a short while after the jump.
            delay(350)
        } finally {
            // Runs in finally, so a cancelled job or a failed scroll does not leave the flag set.
            onLoadingChange(false)
        }
    }
}
