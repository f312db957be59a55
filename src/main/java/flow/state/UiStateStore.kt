package flow.state

import flow.UiState
import kotlinx.coroutines.flow.MutableStateFlow

/** Holds the current screen state; the last state written wins. */
interface UiStateStore {
    val state: MutableStateFlow<UiState>
}
