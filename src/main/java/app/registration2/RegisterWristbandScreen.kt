package app.registration2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.dispatch2.ScreenSectionContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.dispatch2.ActionDispatcher2
import app.dispatch2.ReferenceDispatcher
import app.registration.RegistrationActions
import app.registration.StepIndicator
import app.registration3.IdleState
import app.registration3.RegistrationSuccess
import app.registration3.RegistrationUiState
import app.registration3.RegistrationViewModel
import app.screen.ScreenLambda

/**
 * The wristband registration screen: the step indicator and the current step's body (the form,
 * the tap prompt, progress, the result), with the step's buttons at the bottom.
 */
@Composable
fun RegistrationContent(
    uiState: RegistrationUiState,
    onNavigateBack: () -> Unit,
    onNameChanged: (String) -> Unit,
    onEmailChanged: (String) -> Unit,
    onPhoneChanged: (String) -> Unit,
    onSubmit: () -> Unit,
    onCancel: () -> Unit,
    onRetry: () -> Unit,
    onRetryApi: () -> Unit,
    onChangeEmail: () -> Unit,
    onReTapWristband: () -> Unit,
    onDone: () -> Unit,
) {
    val state = uiState.state
    // Steps of the indicator: 0 the form, 2 the tap and its outcome, 3 done.
    val currentStep = when (state) {
        is IdleState -> 0
        is RegistrationSuccess -> 3
        else -> 2
    }
    Scaffold(
        // The first commit's top bar of this screen: ScreenSectionContent kind 11 (its title and back button).
        topBar = { ScreenSectionContent(Ha.a_2.of(onNavigateBack), 11, 0)(K0.s_2.of(currentComposer), 0) },
        bottomBar = {
            Box(modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(16.dp)) {
                RegistrationActions(
                    state = state,
                    onSubmit = onSubmit,
                    onGoBack = onCancel,
                    onExit = onNavigateBack,
                    onRetry = onRetry,
                    onRetryApi = onRetryApi,
                    onChangeEmail = onChangeEmail,
                    onReTapWristband = onReTapWristband,
                    onDone = onDone,
                    isNextEnabled = true,
                )
            }
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            contentPadding = PaddingValues(16.dp),
        ) {
            item {
                StepIndicator(currentStep, Modifier.fillMaxWidth().padding(bottom = 24.dp))
            }
            // The current step's body: the first commit's app.screen.ScreenLambda (kind 1).
            item {
                ScreenLambda(uiState, onNameChanged, onEmailChanged, onPhoneChanged, onSubmit)
                    .invoke(this, runtime.Composer(currentComposer), 0)
            }
        }
    }
}

/**
 * Route of `register_new_wristband`. [onNavigateBack] leaves the screen (back arrow, Back on the
 * form, Done on a failure); [onDone] leaves it after a successful registration.
 */
@Composable
fun RegisterWristbandRoute(
    viewModel: RegistrationViewModel = hiltViewModel(),
    onNavigateBack: () -> Unit,
    onDone: () -> Unit,
) {
    val uiState by viewModel.uiState.collectAsState()
    // The view model's actions, as the bound references of ReferenceDispatcher (the fields) and
    // ActionDispatcher2 (the steps).
    val field = { name: String, kind: Int ->
        ReferenceDispatcher(1, viewModel, RegistrationViewModel::class.java, name, "$name(Ljava/lang/String;)V", 0, kind)
    }
    val action = { name: String, kind: Int ->
        ActionDispatcher2(0, viewModel, RegistrationViewModel::class.java, name, "$name()V", 0, kind)
    }
    val actions = remember(viewModel) {
        listOf(
            action("startRegistration", 12), action("cancelRegistration", 17), action("retryRegistration", 13),
            action("retryApiRegistration", 14), action("changeEmail", 15), action("reTapWristband", 16),
        )
    }
    val fields = remember(viewModel) {
        listOf(field("onNameChanged", 6), field("onEmailChanged", 7), field("onPhoneChanged", 8))
    }
    RegistrationContent(
        uiState          = uiState,
        onNavigateBack   = onNavigateBack,
        onNameChanged    = { fields[0](it) },
        onEmailChanged   = { fields[1](it) },
        onPhoneChanged   = { fields[2](it) },
        onSubmit         = { actions[0]() },
        onCancel         = { actions[1]() },
        onRetry          = { actions[2]() },
        onRetryApi       = { actions[3]() },
        onChangeEmail    = { actions[4]() },
        onReTapWristband = { actions[5]() },
        onDone           = onDone,
    )
}
