package app.ui.color

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.BorderDefaults

/**
 * The colours of the app's messages: one accent per severity, from the current theme's status
 * colours (info the processing blue, success the confirmed green, warning the upcoming amber,
 * error the failed red), and the snackbar's surface.
 */
object ColorsTheme {
    class Accent(val color: Color)

    class Colors(
        val info: Accent,
        val success: Accent,
        val warning: Accent,
        val error: Accent,
        val snackbarContainer: Color,
    )

    @Composable
    fun currentColors(): Colors {
        val theme = BorderDefaults.currentColors
        return Colors(
            info = Accent(theme.processingStatus.indicator),
            success = Accent(theme.confirmedStatus.indicator),
            warning = Accent(theme.upcomingStatus.indicator),
            error = Accent(theme.failedStatus.indicator),
            snackbarContainer = MaterialTheme.colorScheme.surfaceVariant,
        )
    }
}
