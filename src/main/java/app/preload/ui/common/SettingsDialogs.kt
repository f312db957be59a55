package app.preload.ui.common

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.dispatch2.ScreenSectionContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import attestation.challenge.AttestationRejectedException
import attestation.challenge.AuthTokenRejectedException
import attestation.challenge.BackendKekUnwrapException
import attestation.challenge.MalformedResponseException
import attestation.challenge.NonceReplayedException
import attestation.challenge.RemoteException2
import attestation.challenge.ServerRejected
import attestation.challenge.SubjectTypeNotPermittedException
import attestation.challenge.VenueNotActiveException
import attestation.challenge.VenueUnknownException
import kotlinx.coroutines.delay

/** How long the success banner stays up before it dismisses itself. */
private const val SUCCESS_BANNER_MILLIS = 3_000L

/**
 * The message shown for a failed master-secret refresh: a rejected session asks to sign in
 * again, an answer or refusal of the server is a server error, anything else a generic error.
 */
@StringRes
fun errorMessageRes(error: RemoteException2): Int = when (error) {
    is AuthTokenRejectedException -> R.string.login_error_session_expired
    is ServerRejected,
    is VenueNotActiveException,
    is VenueUnknownException,
    is MalformedResponseException,
    is AttestationRejectedException,
    is NonceReplayedException,
    is BackendKekUnwrapException,
    is SubjectTypeNotPermittedException -> R.string.error_server_error
    else -> R.string.error_generic
}

/** Shows [message] as an error; closing it calls [onDismiss]. */
@Composable
fun ErrorDialog(message: String, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { ScreenSectionContent(Ha.a_2.of(onDismiss), 9, 0)(K0.s_2.of(currentComposer), 0) },
        title = { Text(stringResource(R.string.error)) },
        text = { Text(message) },
    )
}

/** Asks before signing out; data not yet synced stays on the device. */
@Composable
fun LogoutConfirmDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.settings_sign_out)) } },
        dismissButton = { ScreenSectionContent(Ha.a_2.of(onDismiss), 9, 0)(K0.s_2.of(currentComposer), 0) },
        title = { Text(stringResource(R.string.settings_log_out)) },
        text = { Text(stringResource(R.string.settings_footer_note)) },
    )
}

/**
 * Asks before re-enrolling the terminal. While [isInProgress] the dialog shows progress, its
 * buttons are disabled and it cannot be dismissed from outside.
 */
@Composable
fun ReEnrollConfirmDialog(onConfirm: () -> Unit, onDismiss: () -> Unit, isInProgress: Boolean) {
    AlertDialog(
        onDismissRequest = { if (!isInProgress) onDismiss() },
        confirmButton = {
            TextButton(onClick = onConfirm, enabled = !isInProgress) { Text("Re-enroll") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !isInProgress) { Text(stringResource(R.string.close)) }
        },
        title = { Text("Re-enroll this terminal?") },
        text = {
            if (isInProgress) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
                    Text(stringResource(R.string.processing))
                }
            } else {
                Text("The terminal gets a new key and registers it with the server again.")
            }
        },
    )
}

/**
 * Asks before sending the [pendingCount] pending transactions. While [isSyncing] it shows progress
 * and only closing stays possible.
 */
@Composable
fun SyncConfirmDialog(pendingCount: Int, isSyncing: Boolean, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm, enabled = !isSyncing) { Text(stringResource(R.string.settings_sync_now)) }
        },
        dismissButton = { ScreenSectionContent(Ha.a_2.of(onDismiss), 9, 0)(K0.s_2.of(currentComposer), 0) },
        title = { Text(stringResource(R.string.wallet_sync_title)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(R.string.wallet_sync_description))
                Text(
                    text = "${stringResource(R.string.transaction_filter_status_pending)}: $pendingCount",
                    style = MaterialTheme.typography.titleMedium,
                )
                if (isSyncing) {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                        CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
                        Text(stringResource(R.string.transaction_sync_title))
                    }
                }
            }
        },
    )
}

/**
 * A confirmation banner with [message]; it closes itself after a few seconds, or on its close
 * button, through [onDismiss].
 */
@Composable
fun SuccessBanner(message: String, onDismiss: () -> Unit) {
    LaunchedEffect(message) {
        delay(SUCCESS_BANNER_MILLIS)
        onDismiss()
    }
    Surface(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.primaryContainer,
        tonalElevation = 4.dp,
    ) {
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 4.dp, bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.Filled.CheckCircle,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary,
            )
            Text(
                text = message,
                modifier = Modifier.weight(1f).padding(horizontal = 12.dp),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.bodyMedium,
            )
            IconButton(onClick = onDismiss) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = stringResource(R.string.close))
            }
        }
    }
}
