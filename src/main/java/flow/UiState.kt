package flow

/** A screen state held by a [flow.state.UiStateStore]. */
interface UiState
