@file:JvmName("RegistrationScreens")

package app.registration2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Nfc
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.registration.LabeledValueRow

// The bodies of the wristband registration screen, one per step, as app.screen.ScreenLambda
// (kind 1) picks them from the registration state.

/** The customer form: name, email and phone, each with its error, and the wristband warning. */
@Composable
fun FormScreen(
    name: String,
    email: String,
    phone: String,
    nameError: String?,
    emailError: String?,
    phoneError: String?,
    onNameChanged: (String) -> Unit,
    onEmailChanged: (String) -> Unit,
    onPhoneChanged: (String) -> Unit,
    onSubmit: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        FormField(
            value = name,
            onValueChange = onNameChanged,
            label = stringResource(R.string.registration_name_label),
            error = nameError,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next,
            onDone = {},
        )
        FormField(
            value = email,
            onValueChange = onEmailChanged,
            label = stringResource(R.string.registration_email_label),
            error = emailError,
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Next,
            onDone = {},
        )
        // The last field submits the form from the keyboard.
        FormField(
            value = phone,
            onValueChange = onPhoneChanged,
            label = stringResource(R.string.registration_phone_label),
            error = phoneError,
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Done,
            onDone = onSubmit,
        )
        Card(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Icon(
                    imageVector = Icons.Outlined.Info,
                    contentDescription = "Warning information",
                    modifier = Modifier.size(20.dp).testTag("warning_icon"),
                )
                Text(
                    text = stringResource(R.string.registration_warning),
                    modifier = Modifier.testTag("warning_text"),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

@Composable
private fun FormField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    error: String?,
    keyboardType: KeyboardType,
    imeAction: ImeAction,
    onDone: () -> Unit,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) },
        isError = error != null,
        supportingText = error?.let { { Text(it) } },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
    )
}

/** Waiting for the wristband to be tapped on the reader. */
@Composable
fun NfcScreen() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Icon(
            imageVector = Icons.Filled.Nfc,
            contentDescription = null,
            modifier = Modifier.size(72.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        Text(text = stringResource(R.string.tap_wristband), style = MaterialTheme.typography.titleLarge)
    }
}

/** The wristband is being registered. */
@Composable
fun LoadingScreen() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        CircularProgressIndicator()
        Text(text = stringResource(R.string.processing), style = MaterialTheme.typography.bodyLarge)
    }
}

/** The registered wristband and its customer. */
@Composable
fun SuccessScreen(cardUid: String, name: String, email: String) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Icon(
                imageVector = Icons.Filled.CheckCircle,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary,
            )
            Text(text = stringResource(R.string.registration_success_title), style = MaterialTheme.typography.titleLarge)
        }
        LabeledValueRow(Icons.Filled.Person, stringResource(R.string.registration_summary_customer), name)
        LabeledValueRow(Icons.Filled.Email, stringResource(R.string.registration_summary_email), email)
        LabeledValueRow(Icons.Filled.Nfc, stringResource(R.string.registration_summary_wristband), cardUid)
    }
}

/** A failed step, with its message. */
@Composable
fun ErrorScreen(message: String) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Icon(
            imageVector = Icons.Outlined.ErrorOutline,
            contentDescription = null,
            modifier = Modifier.size(56.dp),
            tint = MaterialTheme.colorScheme.error,
        )
        Text(text = message, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyLarge)
    }
}

// The bodies as app.screen.ScreenLambda (kind 1) calls them, their composer passed by hand.

@Suppress("UNUSED_PARAMETER")
fun FormScreen(
    name: String, email: String, phone: String, nameError: String?, emailError: String?, phoneError: String?,
    onNameChanged: (String) -> Unit, onEmailChanged: (String) -> Unit, onPhoneChanged: (String) -> Unit, onSubmit: () -> Unit,
    composer: app.recomposer.Composer, changed: Int,
) = app.recomposer.Composer.call(composer) {
    FormScreen(name, email, phone, nameError, emailError, phoneError, onNameChanged, onEmailChanged, onPhoneChanged, onSubmit)
}

@Suppress("UNUSED_PARAMETER")
fun NfcScreen(changed: Int, composer: app.recomposer.Composer) = app.recomposer.Composer.call(composer) { NfcScreen() }

@Suppress("UNUSED_PARAMETER")
fun LoadingScreen(changed: Int, composer: app.recomposer.Composer) = app.recomposer.Composer.call(composer) { LoadingScreen() }

@Suppress("UNUSED_PARAMETER")
fun SuccessScreen(cardUid: String, name: String, email: String, composer: app.recomposer.Composer, changed: Int) =
    app.recomposer.Composer.call(composer) { SuccessScreen(cardUid, name, email) }

@Suppress("UNUSED_PARAMETER")
fun ErrorScreen(message: String, composer: app.recomposer.Composer, changed: Int) =
    app.recomposer.Composer.call(composer) { ErrorScreen(message) }
