package app.charge

import H0.E3_2
import androidx.navigation.NavController
import app.analytics.UiEventType
import app.secret.MasterSecretRepo
import attestation.challenge.LoadedRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * After a charge was handed off: opens the NFC payment screen once the master secret is loaded.
 * Otherwise logs the load start and shows [message] in the snackbar, whose [actionLabel] opens the
 * settings screen.
 */
internal fun proceedToPayment(
    viewModel: ChargeViewModel,
    navController: NavController,
    scope: CoroutineScope,
    snackbarHostState: E3_2,
    message: String,
    actionLabel: String,
) {
    val loaded = (viewModel.masterSecretHolder.payload as MasterSecretRepo).readOnlyState.value is LoadedRecord
    if (!loaded) {
        viewModel.analyticsTracker.logEvent(UiEventType.MASTER_SECRET_LOAD_STARTED)
    }
    if (loaded) {
        navController.navigate("transaction_nfc_scan_screen")
    } else {
        scope.launch { openSettingsSuspend(snackbarHostState, message, actionLabel, navController) }
    }
}
