package biometric.login

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.material.icons.filled.PointOfSale
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.R
import app.dispatch2.ActionDispatcher2
import app.dispatch2.ReferenceDispatcher
import com.symetia.mobile.terminal.MainActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The login screen: email and password, or biometric sign-in when credentials were saved.
 * [onLoggedIn] runs once the view model reports a successful login (LoginSuccessEvent).
 */
@Composable
fun LoginRoute(
    viewModel: LoginViewModel = hiltViewModel(),
    onLoggedIn: () -> Unit,
) {
    val uiState by viewModel.uiState.collectAsState()
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { onLoggedIn() }
    }
    // The field edits are the view model's bound references (ReferenceDispatcher kinds 2 and 3).
    val onEmailChanged = remember(viewModel) {
        ReferenceDispatcher(1, viewModel, LoginViewModel::class.java, "onEmailChanged", "onEmailChanged(Ljava/lang/String;)V", 0, 2)
    }
    val onPasswordChanged = remember(viewModel) {
        ReferenceDispatcher(1, viewModel, LoginViewModel::class.java, "onPasswordChanged", "onPasswordChanged(Ljava/lang/String;)V", 0, 3)
    }
    // The password toggle and the login button (ActionDispatcher2 kinds 4 and 5).
    val onTogglePasswordVisibility = remember(viewModel) {
        ActionDispatcher2(0, viewModel, LoginViewModel::class.java, "togglePasswordVisibility", "togglePasswordVisibility()V", 0, 4)
    }
    val onLoginClick = remember(viewModel) {
        ActionDispatcher2(0, viewModel, LoginViewModel::class.java, "login", "login()V", 0, 5)
    }
    val activity = LocalContext.current.findMainActivity()
    val scope = rememberCoroutineScope()
    LoginContent(
        uiState = uiState,
        onEmailChanged = { onEmailChanged(it) },
        onPasswordChanged = { onPasswordChanged(it) },
        onTogglePasswordVisibility = { onTogglePasswordVisibility() },
        onLoginClick = { onLoginClick() },
        onBiometricClick = {
            if (activity != null) {
                // The prompt is cancelled when the screen leaves (the activity recreated): the sign-in is no longer busy.
                scope.launch { viewModel.showBiometricPromptCoroutine(activity) }
                    .invokeOnCompletion { if (it != null) viewModel.mutableUiState.update { s -> s.copy(isLoading = false) } }
            }
        },
    )
}

private fun Context.findMainActivity(): MainActivity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is MainActivity) return context
        context = context.baseContext
    }
    return null
}

@Composable
fun LoginContent(
    uiState: LoginUiState,
    onEmailChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onTogglePasswordVisibility: () -> Unit,
    onLoginClick: () -> Unit,
    onBiometricClick: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LoginHeader()
            Spacer(modifier = Modifier.height(24.dp))
            OutlinedTextField(
                value = uiState.email,
                onValueChange = onEmailChanged,
                modifier = Modifier.fillMaxWidth().testTag("email_field"),
                enabled = !uiState.isLoading,
                label = { Text(stringResource(R.string.auth_email_label)) },
                isError = uiState.emailErrorResource != null,
                supportingText = uiState.emailErrorResource?.let { { Text(stringResource(it)) } },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                singleLine = true,
            )
            Spacer(modifier = Modifier.height(8.dp))
            OutlinedTextField(
                value = uiState.password,
                onValueChange = onPasswordChanged,
                modifier = Modifier.fillMaxWidth().testTag("password_field"),
                enabled = !uiState.isLoading,
                label = { Text(stringResource(R.string.auth_password_label)) },
                trailingIcon = {
                    IconButton(onClick = onTogglePasswordVisibility) {
                        Icon(
                            imageVector = if (uiState.isPasswordVisible) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                            contentDescription = stringResource(
                                if (uiState.isPasswordVisible) R.string.auth_hide_password else R.string.auth_show_password,
                            ),
                        )
                    }
                },
                isError = uiState.passwordErrorResource != null,
                supportingText = uiState.passwordErrorResource?.let { { Text(stringResource(it)) } },
                visualTransformation = if (uiState.isPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                singleLine = true,
            )
            val generalError = uiState.generalErrorResource
            if (generalError != null) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(generalError),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.Center,
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            Button(
                onClick = onLoginClick,
                modifier = Modifier.fillMaxWidth().height(48.dp),
                enabled = !uiState.isLoading,
            ) {
                // ComposeContentLambda kind 2: a spinner while signing in, otherwise the label.
                if (uiState.isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp).testTag("loading_indicator"),
                        color = MaterialTheme.colorScheme.onPrimary,
                    )
                } else {
                    Text(stringResource(R.string.auth_sign_in), modifier = Modifier.testTag("login_button_text"))
                }
            }
            if (uiState.showBiometricButton) {
                Spacer(modifier = Modifier.height(8.dp))
                OutlinedButton(
                    onClick = onBiometricClick,
                    modifier = Modifier.fillMaxWidth().height(48.dp),
                    enabled = !uiState.isLoading,
                ) {
                    Icon(Icons.Filled.Fingerprint, contentDescription = null)
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(stringResource(R.string.auth_biometric_sign_in))
                }
            }
        }
    }
}

/** ComposeContentLambda kind 3: the icon chip, the title and the subtitle on a card. */
@Composable
private fun LoginHeader() {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 22.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(4.dp))
            Box(
                modifier = Modifier
                    .size(52.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(MaterialTheme.colorScheme.primaryContainer),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = Icons.Filled.PointOfSale,
                    contentDescription = stringResource(R.string.auth_header_icon),
                    modifier = Modifier.size(28.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.auth_header_title),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.auth_header_subtitle),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
            )
        }
    }
}
