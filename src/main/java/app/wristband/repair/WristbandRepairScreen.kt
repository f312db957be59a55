package app.wristband.repair

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Nfc
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.R
import app.dispatch2.ActionDispatcher2
import app.dispatch2.ReferenceDispatcher
import app.dispatch2.ScreenSectionContent
import app.registration.LabeledValueRow
import wristband.repair.Failure
import wristband.repair.PairingStep
import wristband.repair.Success
import wristband.repair.WristbandRepairUiState
import wristband.repair.WristbandRepairViewModel

/**
 * The wristband repair screen: the operator starts a repair, enters the repair password, then
 * taps the wristband; the result is shown with a way back to the start.
 */
@Composable
fun WristbandRepairContent(
    uiState: WristbandRepairUiState,
    onNavigateBack: () -> Unit,
    onStartRepair: () -> Unit,
    onPasswordChanged: (String) -> Unit,
    onSubmitPassword: () -> Unit,
    onReset: () -> Unit,
) {
    Scaffold(
        topBar = { ScreenSectionContent(Ha.a_2.of(onNavigateBack), 2, 0.toByte())(K0.s_2.of(currentComposer), 0) },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(innerPadding).verticalScroll(rememberScrollState()).padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                modifier = Modifier.widthIn(max = 560.dp).fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                when (val step = uiState.step) {
                    PairingStep.Idle -> {
                        // A rejected password comes back to Idle with its message.
                        uiState.passwordError?.let { ErrorText(it) }
                        PrimaryButton(stringResource(R.string.wristband_repair_button), onStartRepair)
                    }
                    PairingStep.EnterPassword -> {
                        OutlinedTextField(
                            value = uiState.password,
                            onValueChange = onPasswordChanged,
                            modifier = Modifier.fillMaxWidth(),
                            label = { Text(stringResource(R.string.wristband_repair_password_label)) },
                            isError = uiState.passwordError != null,
                            supportingText = uiState.passwordError?.let { { Text(it) } },
                            singleLine = true,
                            visualTransformation = PasswordVisualTransformation(),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                            keyboardActions = KeyboardActions(onDone = { onSubmitPassword() }),
                        )
                        PrimaryButton(stringResource(R.string.wristband_repair_start), onSubmitPassword)
                        SecondaryButton(stringResource(R.string.wristband_repair_cancel), onReset)
                    }
                    PairingStep.Authorising, PairingStep.Authorised -> CircularProgressIndicator()
                    PairingStep.WaitingForCard -> {
                        Icon(
                            imageVector = Icons.Filled.Nfc,
                            contentDescription = null,
                            modifier = Modifier.size(72.dp),
                            tint = MaterialTheme.colorScheme.primary,
                        )
                        Text(text = stringResource(R.string.wristband_repair_scan), style = MaterialTheme.typography.titleLarge)
                        SecondaryButton(stringResource(R.string.wristband_repair_cancel), onReset)
                    }
                    PairingStep.Processing -> {
                        CircularProgressIndicator()
                        Text(text = stringResource(R.string.processing), style = MaterialTheme.typography.bodyLarge)
                    }
                    is Success -> {
                        Icon(
                            imageVector = Icons.Filled.CheckCircle,
                            contentDescription = null,
                            modifier = Modifier.size(56.dp),
                            tint = MaterialTheme.colorScheme.primary,
                        )
                        Text(text = stringResource(R.string.wristband_repair_success), style = MaterialTheme.typography.titleLarge)
                        LabeledValueRow(Icons.Filled.Nfc, stringResource(R.string.receipt_card_uid), step.nfcId)
                        PrimaryButton(stringResource(R.string.done), onNavigateBack)
                    }
                    is Failure -> {
                        Icon(
                            imageVector = Icons.Outlined.ErrorOutline,
                            contentDescription = null,
                            modifier = Modifier.size(56.dp),
                            tint = MaterialTheme.colorScheme.error,
                        )
                        ErrorText(step.message)
                        PrimaryButton(stringResource(R.string.done), onReset)
                    }
                }
            }
        }
    }
}

@Composable
private fun ErrorText(message: String) {
    Text(
        text = message,
        color = MaterialTheme.colorScheme.error,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyLarge,
    )
}

@Composable
private fun PrimaryButton(text: String, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().height(56.dp),
        shape = RoundedCornerShape(8.dp),
    ) {
        Text(text)
    }
}

@Composable
private fun SecondaryButton(text: String, onClick: () -> Unit) {
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().height(56.dp),
        shape = RoundedCornerShape(8.dp),
    ) {
        Text(text)
    }
}

/**
 * Route of `wristband_repair`. [onNavigateBack] leaves the screen (back arrow, Done after a
 * repair).
 */
@Composable
fun WristbandRepairRoute(
    viewModel: WristbandRepairViewModel = hiltViewModel(),
    onNavigateBack: () -> Unit,
) {
    val uiState by viewModel.uiState.collectAsState()
    // The password field and the steps, as the bound references of ReferenceDispatcher and
    // ActionDispatcher2.
    val onPasswordChanged = remember(viewModel) {
        ReferenceDispatcher(1, viewModel, WristbandRepairViewModel::class.java, "onPasswordChanged", "onPasswordChanged(Ljava/lang/String;)V", 0, 9)
    }
    val onSubmitPassword = remember(viewModel) {
        ActionDispatcher2(0, viewModel, WristbandRepairViewModel::class.java, "submitPassword", "submitPassword()V", 0, 18)
    }
    val onReset = remember(viewModel) {
        ActionDispatcher2(0, viewModel, WristbandRepairViewModel::class.java, "reset", "reset()V", 0, 19)
    }
    // While the wristband is written, Back waits for the outcome: leaving would end the repair with
    // the wristband rewritten and nothing recorded.
    val processing = uiState.step == PairingStep.Processing
    BackHandler(enabled = processing) {}
    WristbandRepairContent(
        uiState           = uiState,
        onNavigateBack    = { if (!processing) onNavigateBack() },
        onStartRepair     = viewModel::startRepair,
        onPasswordChanged = { onPasswordChanged(it) },
        onSubmitPassword  = { onSubmitPassword() },
        onReset           = { onReset() },
    )
}
