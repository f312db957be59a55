/*
 * Clears the pending scroll target when no section in the current content has its id. A null
 * target leaves everything unchanged.
 */
package app.charge.ui

import androidx.compose.runtime.MutableState
import app.charge.CatalogSurfaceState
import kotlinx.coroutines.CoroutineScope

class ClearPendingSection(
    private val content: CatalogSurfaceState,
    private val scrollTarget: MutableState<String?>,
) {
    suspend fun invoke(scope: CoroutineScope) {
        val targetId = scrollTarget.value ?: return
        if (content.sections.none { it.id == targetId }) {
            scrollTarget.value = null
        }
    }
}
