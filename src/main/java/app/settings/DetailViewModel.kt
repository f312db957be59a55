package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preload.ui.DetailUiState
import credentials.CredentialsStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * View model of the terminal details screen: the terminal id this terminal was set up with (from
 * the stored app credentials), or none while the terminal is not configured.
 */
class DetailViewModel(
    private val credentialsStore: CredentialsStore,
) : ViewModel() {

    private val mutableUiState = MutableStateFlow(DetailUiState(terminalId = null, isLoading = true))

    val uiState: StateFlow<DetailUiState> = mutableUiState.asStateFlow()

    init {
        viewModelScope.launch {
            val credentials = credentialsStore.loadApiCredentials()
            mutableUiState.value = DetailUiState(terminalId = credentials?.terminalId, isLoading = false)
        }
    }
}
