package app.charge

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.navigation.NavController

// Shows the snackbar and opens the settings screen when its action is tapped.
internal suspend fun openSettingsSuspend(
    snackbarHostState: SnackbarHostState,
    message: String,
    actionLabel: String,
    navController: NavController,
) {
    // Suspends until the snackbar is dismissed, times out or has its action tapped.
    val result = snackbarHostState.showSnackbar(
        message = message,
        actionLabel = actionLabel,
    )
    if (result == SnackbarResult.ActionPerformed) {
        navController.navigate("settings_screen") {
            // Repeated taps won't stack a second settings screen on top.
            launchSingleTop = true
        }
    }
}
