package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.factory.CollectorDispatch
import auth.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import terminal.sync.SessionRepository
import venue.model.TenantData as ExpiryDateKey
import wristband.balance.TokenLookup

/**
 * ViewModel that keeps the sync control panel up‑to‑date.
 *
 * It observes the current user and the venue binding,
 * exposing them as StateFlows.
 */
internal class SyncViewModel(
    private val sessionRepository: SessionRepository,
    venueRepository: TokenLookup,
) : ViewModel() {

    /** The signed-in user as last collected from the session; null while signed out. */
    val currentUser: MutableStateFlow<User?> = MutableStateFlow(null)

    private val mutableVenueResult = MutableStateFlow<VenueResult?>(null)

    /**
     * Result from the most recent venue lookup attempt.
     */
    val venueResult: StateFlow<VenueResult?> = mutableVenueResult.asStateFlow()

    private val mutableVenueInfo = MutableStateFlow<ExpiryDateKey?>(null)

    /** Non‑null when a venue binding is active; otherwise `null`. */
    val venueInfo: StateFlow<ExpiryDateKey?> = mutableVenueInfo.asStateFlow()

    /**
     * Starts true so the panel reports syncing before either coroutine has run.
     */
    private val mutableIsSyncing = MutableStateFlow(true)

    /** True while the ViewModel is loading user and venue data. */
    val isSyncing: StateFlow<Boolean> = mutableIsSyncing.asStateFlow()

    init {
        viewModelScope.launch {
            mutableIsSyncing.value = true
            try {
                // Collection lasts until the flow completes, throws or the scope is cancelled.
                // Each emitted user is handed to CollectorDispatch.
                sessionRepository.userFlow.collect(CollectorDispatch(
                        kind = 15,
                        target = this@SyncViewModel,
                    ))
            } catch (_: Exception) {
                // Session unavailable – keep user null.
            }
        }
        // Fetch venue binding (best‑effort)
        viewModelScope.launch {
            try {
                val record = venueRepository.lookup()
                // A null record leaves venueInfo at null.
                mutableVenueInfo.value = record?.tenantInfo
            } catch (_: Exception) {
                // Persistence unavailable – keep `tenantInfo` null.
            } finally {
                // Only the venue lookup clears isSyncing, on success or failure. The session
                // collector never resets it.
                mutableIsSyncing.value = false
            }
        }
    }
}
