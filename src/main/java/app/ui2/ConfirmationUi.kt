/*
 * Provides the Compose UI for a confirmation screen, plus a helper that converts TextFieldValue to
 * ExtractedText. ConfirmationScreen collects the view model's state and asks it to load when the
 * screen first opens. It sends each user action to the view model and navigates back after the
 * actions that finish the flow. ConfirmationDialog holds no state: it passes the state and
 * callbacks into a scaffold with a top bar and a body.
 */
package app.ui2

import android.view.inputmethod.ExtractedText
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.hilt.navigation.compose.hiltViewModel
import app.balance4.DismissAction
import app.balance4.PreferenceState as TapState
import app.balance4.PreferenceStateIdle as TapIdle
import catalog.preference.CatalogPreferenceViewModel as TapViewModel

@Composable fun ConfirmationDialog(state: TapState, onConfirm: () -> Unit, onCancel: () -> Unit, onScrimDismiss: () -> Unit, onAcknowledge: () -> Unit, onRetry: () -> Unit, onNavigateBack: () -> Unit) {
    // Any state other than idle counts as tapping, and only the top bar receives this flag.
    val isTapping = state !is TapIdle
    Scaffold(topBar = { ConfirmationTopBar(isTapping = isTapping, onNavigateBack = onNavigateBack) },
        containerColor = MaterialTheme.colorScheme.background,
        contentWindowInsets = WindowInsets(0, 0, 0, 0)) { contentPadding ->
        ConfirmationBody(state = state, onConfirm = onConfirm, onCancel = onCancel, onAcknowledge = onAcknowledge, onRetry = onRetry,
            onScrimDismiss = onScrimDismiss, modifier = Modifier.padding(contentPadding))
    }
}

@Composable fun ConfirmationScreen(onGoBack: () -> Unit, viewModel: TapViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsState()
    // The Unit key runs this once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.onScreenOpened() }
    // Cancel and scrim both dismiss, but they pass different DismissAction values so the view
    // model can tell them apart. Each view model call runs before onGoBack. Retry repeats the
    // opening load.
    ConfirmationDialog(state = state, onConfirm = viewModel::confirm,
        onCancel = { viewModel.dismissWith(DismissAction.BUTTON); onGoBack() },
        onScrimDismiss = { viewModel.dismissWith(DismissAction.SCRIM); onGoBack() },
        onAcknowledge = { viewModel.acknowledge(); onGoBack() },
        onRetry = viewModel::onScreenOpened, onNavigateBack = onGoBack)
}

object ConfirmationUi {
    /**
     * The whole text is reported: startOffset is 0 and partialStartOffset is -1. Selection uses
     * min and max, so a reversed selection from 5 to 2 gives start 2 and end 5. Text with no
     * newline, such as "hello", gets FLAG_SINGLE_LINE.
     */
    fun TextFieldValue.toExtractedText() = ExtractedText().apply {
        text = this@toExtractedText.annotatedString.text; startOffset = 0; partialEndOffset = this@toExtractedText.annotatedString.text.length; partialStartOffset = -1
        selectionStart = this@toExtractedText.selection.min; selectionEnd = this@toExtractedText.selection.max
        flags = if ('\n' in this@toExtractedText.annotatedString.text) 0 else ExtractedText.FLAG_SINGLE_LINE
    }
}
