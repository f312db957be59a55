package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ble.gattserver.GattServerManager
import app.cart2.LayoutMode
import app.data.repository.DefaultCartRepository
import app.transaction.sync3.TransactionRepositoryHolder
import com.google.android.gms.internal.measurement.G1_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import nfc.wallet.NfcController
import terminal.sync.SessionRepository

/**
 * ViewModel of the settings screen: shows the signed-in user, refreshes the session and runs the
 * venue refresh.
 *
 * The venue refresh replaces the locally stored venue data, so it only runs while the terminal is
 * quiet: an empty cart, no unsynced transactions and neither an NFC nor a BLE session.
 */
internal class SettingsViewModel(
    internal val sessionRepository: SessionRepository,
    /** Its transaction syncer counts the transactions not yet synced. */
    internal val pendingChargeHolder: TransactionRepositoryHolder,
    /** Loads the venue data (tokens, wristbands, catalog) again. */
    internal val cardRepository: G1_2,
    internal val cartRepository: DefaultCartRepository,
    internal val nfcManager: NfcController,
    internal val bleSessionManager: GattServerManager,
) : ViewModel() {

    /**
     * The screen state. Both flags start false and no feedback is shown until a refresh records
     * one.
     */
    internal val state = MutableStateFlow(
        SettingsUiState(
            user = null,
            sessionSummary = null,
            isLoading = false,
            isSyncing = false,
            successMessageResId = null,
            error = null,
            layoutPreference = LayoutMode.AUTO,
            venueRefreshInFlight = false,
            venueRefreshFeedback = null,
        ),
    )

    init {
        // Runs once per ViewModel: the user is loaded first, then the session is refreshed.
        viewModelScope.launch {
            startupCoroutine(this)
        }
        // Keeps the pending-transaction count of the session summary current.
        viewModelScope.launch {
            collectSessionSummary()
        }
    }

    /**
     * Copies the signed-in user into the state. first() takes the settled value (the session
     * repository loads the stored session before its flow emits) and stops collecting, so later
     * user changes are not mirrored.
     */
    suspend fun loadUser() {
        val user = sessionRepository.userFlow.first()
        state.value = state.value.copy(user = user)
    }

    /**
     * Refreshes the session; isLoading is true while it runs.
     */
    suspend fun refreshSession() {
        stateUpdateCoroutine(viewModelScope)
    }

    /**
     * Starts a venue refresh unless one is already in flight. The outcome ends up in
     * venueRefreshFeedback, and the in-flight flag is cleared when the refresh ends.
     */
    fun refreshVenue() {
        if (state.value.venueRefreshInFlight) return
        state.value = state.value.copy(venueRefreshInFlight = true)
        viewModelScope.launch {
            collectCoroutine(this)
        }
    }
}
