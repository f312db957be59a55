package app.balance4

import androidx.annotation.StringRes

/**
 * State of the preload screen (the wristband preload sync): the plan's computation after a
 * wristband tap, the operator's confirmation and the write of the plan onto the wristband.
 */
sealed interface PreferenceState

/** Nothing started yet, or the last outcome was acknowledged. */
data object PreferenceStateIdle : PreferenceState

/** Waiting for the wristband, or working on it. */
data object LoadingState : PreferenceState

/** The backend's balance of the wristband is being fetched. */
data object StateChecking : PreferenceState

/** No wallet could be read from the tapped wristband. */
data object NotAssignedState : PreferenceState

/** The wristband is not registered on this terminal, so it has no preload. */
data object PreloadMissingState : PreferenceState

/** The terminal is offline; the backend's balance cannot be fetched. */
data object OfflineState : PreferenceState

/** The wristband already holds what the backend has: nothing to preload. */
data object NoChangeState : PreferenceState

/** A token could not be written onto the wristband. */
data object WriteFailedState : PreferenceState

/** The wristband was written but its transaction could not be recorded; it needs reconciling. */
data object ReconcileRequiredState : PreferenceState

/** A failure with the text [messageRes] to show. */
data class ErrorState(@StringRes val messageRes: Int) : PreferenceState

/** The operator left the preload; [action] tells how. */
data class DismissedState(val action: DismissAction) : PreferenceState
