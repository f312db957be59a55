package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preload.ui.TeamUiState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import terminal.sync.SessionRepository

/**
 * View model of the team screen: the staff active on this terminal, which is the operator signed
 * in on it (the venue data carries no staff list). Loading until the session has settled; empty
 * while nobody is signed in.
 */
class TeamListViewModel(
    sessionRepository: SessionRepository,
) : ViewModel() {

    val uiState: StateFlow<TeamUiState> = sessionRepository.userFlow
        .map { user -> TeamUiState(activeStaff = listOfNotNull(user?.name), isLoading = false) }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            TeamUiState(activeStaff = emptyList(), isLoading = true),
        )
}
