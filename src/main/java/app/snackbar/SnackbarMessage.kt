package app.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

/**
 * Snackbar visuals with a [StatusSeverity] that selects the accent color and icon.
 * Messages with an action stay until dismissed unless a duration is given.
 */
class SnackbarMessage(
    override val message: String,
    val status: StatusSeverity,
    override val actionLabel: String? = null,
    val dismissActionLabel: String = "Dismiss",
    override val withDismissAction: Boolean = false,
    override val duration: SnackbarDuration = if (actionLabel != null) SnackbarDuration.Indefinite else SnackbarDuration.Short
) : SnackbarVisuals
