package app.ui.style

import androidx.compose.ui.unit.dp

/** The gaps of the app's snackbar: inside its row (xs, md) and around its preview (xl). */
object Spacing {
    val xs = 4.dp
    val md = 12.dp
    val xl = 24.dp
}
