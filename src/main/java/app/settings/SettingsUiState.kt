package app.settings

import app.cart2.LayoutMode
import auth.User
import session.SessionSummary

/**
 * isLoading and isSyncing are independent flags. venueRefreshFeedback stays null until a refresh
 * outcome is recorded.
 */
internal data class SettingsUiState(
    val user: User?,
    val sessionSummary: SessionSummary?,
    val isLoading: Boolean,
    val isSyncing: Boolean,
    val successMessageResId: Int?,
    val error: String?,
    /** Resolved persisted layout preference. */
    val layoutPreference: LayoutMode,
    /** True while a venue refresh is in flight. */
    val venueRefreshInFlight: Boolean,
    /** Most recent venue-refresh outcome. */
    val venueRefreshFeedback: RefreshFeedback?,
)
