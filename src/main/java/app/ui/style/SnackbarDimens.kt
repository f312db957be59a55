package app.ui.style

import androidx.compose.ui.unit.dp

/** The app's snackbar: its corner radius and widest width. */
object SnackbarDimens {
    val cornerRadius = 12.dp
    val maxWidth = 560.dp
}
