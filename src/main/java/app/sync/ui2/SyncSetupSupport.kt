package app.sync.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.venue.VenueSetupState
import app.venue.VenueSetupUiState
import app.venue.VenueSetupViewModel
import kotlinx.coroutines.delay

/** How long the check mark stays up before the setup screen hands over to the main screens. */
private const val SUCCESS_DISPLAY_MILLIS = 1200L

/**
 * Title and detail line of the setup screen for [state]: the venue name once the venue is in, the
 * load error's message after a failure.
 */
@Composable
fun syncStateText(state: VenueSetupState, uiState: VenueSetupUiState) {
    val (title, detail) = when (state) {
        VenueSetupState.CONNECTING -> "Preparing the terminal" to "Loading the venue data…"
        VenueSetupState.SUCCESS -> "Terminal ready" to uiState.venueData?.tenantInfo?.venue?.name
        VenueSetupState.ERROR -> "Could not load the venue" to uiState.errorMessage
    }
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall,
        )
        if (!detail.isNullOrBlank()) {
            Text(
                text = detail,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * Body of the setup screen's completion effect: once the view model reports the setup as
 * completed, the screen moves on.
 */
suspend fun DefaultSelection(onPreparationComplete: () -> Unit, stateFlow: State<VenueSetupUiState>) {
    if (stateFlow.value.setupCompleted) {
        onPreparationComplete()
    }
}

/**
 * Body of the setup screen's state effect: after a successful load the check mark is shown for a
 * moment, then the setup is marked as completed. The effect is cancelled when the state changes
 * before the delay ends (e.g. a retry), and then nothing is marked.
 */
suspend fun SyncSetupEffect(viewModel: VenueSetupViewModel, stateFlow: State<VenueSetupUiState>) {
    val uiState = stateFlow.value
    if (uiState.state == VenueSetupState.SUCCESS && !uiState.setupCompleted) {
        delay(SUCCESS_DISPLAY_MILLIS)
        viewModel.completeSetup()
    }
}
