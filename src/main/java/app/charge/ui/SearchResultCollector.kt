/*
 * Watches three snapshot states together and republishes the search source whenever any of them
 * changes. It stores the source in resultState and hands it to the callback.
 */
package app.charge.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class SearchResultCollector(
    private val searchSource: State<String?>,
    private val selectedSection: MutableState<String?>,
    private val query: MutableState<String?>,
    private val onSearchResult: (String?) -> Unit,
    private val resultState: MutableState<String?>,
) {
    suspend fun invoke(scope: CoroutineScope) {
        // A change to the section or the query alone still re-emits. Example: if the query goes
        // from "a" to "b" while the source stays "x", "x" is written and delivered again.
        snapshotFlow { Triple(searchSource.value, selectedSection.value, query.value) }
            .distinctUntilChanged()
            .collect { (source, _, _) ->
                resultState.value = source
                onSearchResult(source)
            }
    }
}
