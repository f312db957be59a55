package app.snackbar

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

/**
 * Snackbar slot of [snackbarHost]; renders each message with [snackbarItem].
 */
val snackbarHostContent: @Composable (SnackbarData) -> Unit = { snackbarData -> snackbarItem(snackbarData) }
