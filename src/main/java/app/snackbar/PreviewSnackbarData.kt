package app.snackbar

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarVisuals

/** A message as [snackbarPreview] shows it, outside any host: its action and dismiss do nothing. */
internal class PreviewSnackbarData(override val visuals: SnackbarVisuals) : SnackbarData {
    override fun performAction() {}

    override fun dismiss() {}
}
