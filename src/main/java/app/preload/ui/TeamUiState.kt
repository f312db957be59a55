/*
 * Holds the staff names and loading flag that TeamScreenContent renders.
 */
package app.preload.ui

data class TeamUiState(
    val activeStaff: List<String>,
    val isLoading: Boolean,
)
