/*
 * Settings-area screens built in Jetpack Compose. Each Route function collects a view model's
 * state with collectAsState and passes that snapshot, plus the view model's methods as references,
 * to a stateless Content function. That function lays out a Scaffold with zero window insets and
 * gives its inner padding to a body composable. One-shot feedback values in the state
 * (master-secret refresh, venue refresh, re-enroll result) are handled by a LaunchedEffect keyed
 * on that value, which reports the value and then calls a "consumed" callback so the view model
 * can clear it. Logout and sync confirm-dialog visibility is local remembered state in
 * ProfileContent, while re-enroll dialog visibility comes from the UI state.
 */
package app.preload.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.R
import app.preload.ui.common.ErrorDialog
import app.preload.ui.common.LogoutConfirmDialog
import app.preload.ui.common.ReEnrollConfirmDialog
import app.preload.ui.common.SuccessBanner
import app.preload.ui.common.SyncConfirmDialog
import app.preload.ui.common.errorMessageRes
import app.settings.SyncViewModel as AccountViewModel
import app.settings.AdvancedSettingsUiState
import app.settings.AdvancedSettingsViewModel
import app.settings.DetailViewModel
import app.settings.VenueFailure
import app.settings.VenueResult as MasterSecretFeedback
import app.settings.SettingsUiState as ProfileUiState
import app.settings.SettingsViewModel as ProfileViewModel
import app.settings.ReEnrollStatus
import app.settings.TeamListViewModel
import app.preload.ui.TeamUiState
import app.settings.RefreshFeedback as VenueRefreshFeedback
import app.settings.clearError
import app.settings.clearSuccessMessage
import app.settings.logout
import app.settings.onMasterSecretFeedbackConsumed
import app.settings.onReEnrollClicked
import app.settings.onReEnrollConfirmed
import app.settings.onReEnrollDismissed
import app.settings.onReEnrollFeedbackConsumed
import app.settings.onRefreshMasterSecret
import app.settings.onRefreshVenueData
import app.settings.onVenueRefreshFeedbackConsumed
import app.settings.syncTransactions
import app.ui.components.IconTile
import app.ui.components.IconTileStyle
import app.ui.tokens.IconSize
import auth.User

/**
 * Advanced-settings surface: re-enrollment and master-secret refresh, with their feedback shown
 * in a snackbar or a confirm dialog.
 */
@Composable
fun AdvancedSettingsContent(
    uiState: AdvancedSettingsUiState,
    onNavigateBack: () -> Unit = {},
    onReEnrollClicked: () -> Unit = {},
    onReEnrollConfirmed: () -> Unit = {},
    onReEnrollDismissed: () -> Unit = {},
    onReEnrollFeedbackConsumed: () -> Unit = {},
    onRefreshMasterSecret: () -> Unit = {},
    onMasterSecretFeedbackConsumed: () -> Unit = {},
) {
    // Remembered so the same host survives recomposition; the LaunchedEffect below writes to it
    // and the Scaffold's SnackbarHost displays it.
    val snackbarHostState = remember { SnackbarHostState() }
    // Strings are resolved here because stringResource is composable and cannot be called inside
    // the LaunchedEffect coroutine.
    val masterSecretSuccess = stringResource(R.string.master_secret_refresh_success)
    val masterSecretFeedback = uiState.masterSecretFeedback
    // The safe cast turns any feedback that is not a VenueFailure into null, which makes the
    // effect fall back to the success text.
    val masterSecretFailure = masterSecretFeedback as? VenueFailure
    // For a failure, errorMessageRes maps its error to a resource, and that text is then formatted
    // into master_secret_refresh_failed; for any other feedback both derived strings stay null.
    val failureReason = if (masterSecretFailure == null) {
        null
    } else {
        stringResource(errorMessageRes(masterSecretFailure.error))
    }
    val masterSecretFailed = if (failureReason == null) {
        null
    } else {
        stringResource(R.string.master_secret_refresh_failed, failureReason)
    }

    // Reports the outcome of a master-secret refresh once, then marks it consumed.
    LaunchedEffect(masterSecretFeedback) {
        // Null means nothing is pending, so the effect neither shows a message nor calls the
        // consumed callback.
        if (masterSecretFeedback == null) return@LaunchedEffect
        // showSnackbar suspends until the snackbar is dismissed or times out. The consumed
        // callback therefore runs only after the message has been shown. If the feedback changes
        // first, the effect is cancelled and the old value is never consumed here.
        snackbarHostState.showSnackbar(masterSecretFailed ?: masterSecretSuccess)
        onMasterSecretFeedbackConsumed()
    }

    // Zeroed insets mean innerPadding reflects only the Scaffold's own bars, not system insets.
    Scaffold(
        topBar = { AdvancedSettingsTopBar(onNavigateBack = onNavigateBack) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.background,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        AdvancedSettingsBody(
            uiState = uiState,
            onReEnrollClicked = onReEnrollClicked,
            onRefreshMasterSecret = onRefreshMasterSecret,
            contentPadding = innerPadding,
        )
    }

    // Visibility is driven entirely by uiState, so dismissing or confirming only takes effect once
    // the view model updates showReEnrollDialog.
    if (uiState.showReEnrollDialog) {
        ReEnrollConfirmDialog(
            onConfirm = onReEnrollConfirmed,
            onDismiss = onReEnrollDismissed,
            isInProgress = uiState.reEnrollStatus is ReEnrollStatus.InProgress,
        )
    }

    // Restarts whenever either the status or the result changes. A non-null result is marked
    // consumed right away and is not shown by this screen.
    LaunchedEffect(uiState.reEnrollStatus, uiState.reEnrollResult) {
        if (uiState.reEnrollResult != null) onReEnrollFeedbackConsumed()
    }
}

@Composable
fun AdvancedSettingsRoute(
    viewModel: AdvancedSettingsViewModel = hiltViewModel(),
    onNavigateBack: () -> Unit,
) {
    // collectAsState recomposes this route on every state emission and passes the newest snapshot
    // down.
    val uiState by viewModel.uiState.collectAsState()
    // Method references connect the view model to the stateless content. The content's default
    // no-op lambdas also let it be called without any view model.
    AdvancedSettingsContent(
        uiState                        = uiState,
        onNavigateBack                 = onNavigateBack,
        onReEnrollClicked              = viewModel::onReEnrollClicked,
        onReEnrollConfirmed            = viewModel::onReEnrollConfirmed,
        onReEnrollDismissed            = viewModel::onReEnrollDismissed,
        onReEnrollFeedbackConsumed     = viewModel::onReEnrollFeedbackConsumed,
        onRefreshMasterSecret          = viewModel::onRefreshMasterSecret,
        onMasterSecretFeedbackConsumed = viewModel::onMasterSecretFeedbackConsumed,
    )
}

@Composable
fun AccountContent(
    user: User?,
    venueName: String?,
    isLoading: Boolean,
    onNavigateBack: () -> Unit,
) {
    // Unlike the other screens, no snackbar host or container color is set, so Scaffold defaults
    // apply.
    Scaffold(
        topBar = { AccountTopBar(onNavigateBack = onNavigateBack) },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        AccountBody(
            isLoading = isLoading,
            user = user,
            venueName = venueName,
            contentPadding = innerPadding,
        )
    }
}

@Composable
fun LabelValueRow(
    icon: androidx.compose.ui.graphics.vector.ImageVector,
    label: String,
    value: String,
) {
    // Layout is icon tile, a 12dp gap, then a column that takes all remaining width through
    // weight(1f).
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconTile(
            icon = icon,
            style = IconTileStyle.Tinted,
            size = IconSize.Medium,
            filled = true,
            contentDescription = label,
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = label,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                style = MaterialTheme.typography.bodySmall,
            )
            Text(
                text = value,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

@Composable
internal fun AccountRoute(
    viewModel: AccountViewModel = hiltViewModel(),
    onNavigateBack: () -> Unit,
) {
    // Each flow is collected separately, so a change to any one of them recomposes the route.
    val user by viewModel.currentUser.collectAsState()
    val venue by viewModel.venueInfo.collectAsState()
    val isLoading by viewModel.isSyncing.collectAsState()
    // The venue name is null when venue info or its venue is absent, and loading is driven by the
    // sync flag.
    AccountContent(user, venue?.venue?.name, isLoading, onNavigateBack)
}

@Composable
fun SectionTitle(text: String, modifier: Modifier = Modifier) {
    // The 4dp bottom padding is chained after the caller's modifier, so the caller's padding
    // applies outside it.
    Text(
        text = text,
        modifier = modifier.padding(bottom = 4.dp),
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleSmall,
    )
}

@Composable
fun SectionSubtitle(text: String, modifier: Modifier = Modifier) {
    // Same color, weight, style and padding as SectionTitle.
    Text(
        text = text,
        modifier = modifier.padding(bottom = 4.dp),
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleSmall,
    )
}

@Composable
fun SectionBody(text: String, modifier: Modifier = Modifier) {
    // Same color, weight, style and padding as SectionTitle.
    Text(
        text = text,
        modifier = modifier.padding(bottom = 4.dp),
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleSmall,
    )
}

/**
 * Profile surface. Holds only view-local dialog visibility; every action is a callback.
 */
@Composable
internal fun ProfileContent(
    uiState: ProfileUiState,
    onProfileClick: () -> Unit,
    onNavigateToCatalogLayout: () -> Unit,
    onNavigateToAccount: () -> Unit = {},
    onNavigateToAdvancedSettings: () -> Unit = {},
    onLogout: () -> Unit,
    onSyncTransactions: () -> Unit,
    onDismissError: () -> Unit,
    onDismissSuccess: () -> Unit,
    onRefreshVenueData: () -> Unit = {},
    onVenueRefreshFeedbackConsumed: () -> Unit = {},
    onNavigateToTeam: () -> Unit = {},
    onNavigateToWristbandRepair: () -> Unit = {},
) {
    // Confirm-dialog flags live only in composition and reset to false when this composable leaves
    // the composition.
    var showLogoutConfirm by remember { mutableStateOf(false) }
    var showSyncConfirm by remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }
    // All four texts are resolved before the effect, because they cannot be resolved inside its
    // coroutine.
    val venueRefreshUpdated = stringResource(R.string.venue_refresh_updated)
    val venueRefreshUpToDate = stringResource(R.string.venue_refresh_up_to_date)
    val venueRefreshOffline = stringResource(R.string.venue_refresh_offline)
    val venueRefreshFailed = stringResource(R.string.venue_refresh_failed)
    val venueRefreshFeedback = uiState.venueRefreshFeedback

    // Shows the outcome of a venue-data refresh once, then marks it consumed.
    LaunchedEffect(venueRefreshFeedback) {
        // SUCCEEDED maps to the updated text, while PENDING, BUSY and FAILED all map to the failed
        // text. The else branch, which covers null, exits without showing or consuming anything.
        val message = when (venueRefreshFeedback) {
            VenueRefreshFeedback.SUCCEEDED -> venueRefreshUpdated
            VenueRefreshFeedback.PENDING -> venueRefreshFailed
            VenueRefreshFeedback.BUSY -> venueRefreshFailed
            VenueRefreshFeedback.FAILED -> venueRefreshFailed
            else -> return@LaunchedEffect
        }
        snackbarHostState.showSnackbar(message)
        // This runs only after the snackbar finishes, so the view model keeps the feedback until
        // it has been displayed.
        onVenueRefreshFeedbackConsumed()
    }

    Scaffold(
        topBar = { ProfileTopBar(uiState = uiState, onProfileClick = onProfileClick) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.background,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        ProfileBody(
            uiState = uiState,
            onNavigateToCatalogLayout = onNavigateToCatalogLayout,
            onNavigateToAccount = onNavigateToAccount,
            onRefreshVenueData = onRefreshVenueData,
            onNavigateToAdvancedSettings = onNavigateToAdvancedSettings,
            onSyncClick = { showSyncConfirm = true },
            onLogoutClick = { showLogoutConfirm = true },
            onNavigateToTeam = onNavigateToTeam,
            onNavigateToWristbandRepair = onNavigateToWristbandRepair,
            contentPadding = innerPadding,
        )
    }

    if (showLogoutConfirm) {
        // Confirming hides the dialog first, then calls onLogout.
        LogoutConfirmDialog(
            onConfirm = {
                showLogoutConfirm = false
                onLogout()
            },
            onDismiss = { showLogoutConfirm = false },
        )
    }

    // With no session summary, the dialog shows a pending count of 0.
    val syncSummary = uiState.sessionSummary
    if (showSyncConfirm) {
        // Confirming does not hide this dialog; it stays open with isSyncing shown until the
        // effect below closes it.
        SyncConfirmDialog(
            pendingCount = syncSummary?.pendingCount ?: 0,
            isSyncing = uiState.isSyncing,
            onConfirm = onSyncTransactions,
            onDismiss = { showSyncConfirm = false },
        )
    }

    // Closes the confirm dialogs once a sync has finished.
    LaunchedEffect(uiState.isSyncing, syncSummary?.pendingCount) {
        // Because showSyncConfirm is not a key, opening a dialog does not restart this effect.
        // Both dialogs close when isSyncing changes to false, or when pendingCount changes while
        // isSyncing is false.
        if (uiState.isSyncing == false) {
            showSyncConfirm = false
            showLogoutConfirm = false
        }
    }

    val successMessage = uiState.successMessageResId
    if (successMessage != null) {
        // The banner appears while a resource id is set, and onDismissSuccess lets the view model
        // clear it.
        SuccessBanner(message = stringResource(successMessage), onDismiss = onDismissSuccess)
    }

    val errorMessage = uiState.error
    if (errorMessage != null) {
        // The dialog stays up until onDismissError causes the view model to clear the error.
        ErrorDialog(message = errorMessage, onDismiss = onDismissError)
    }
}

@Composable
internal fun ProfileRoute(
    viewModel: ProfileViewModel = hiltViewModel(),
    onProfileClick: () -> Unit,
    onNavigateToCatalogLayout: () -> Unit,
    onNavigateToAccount: () -> Unit,
    onNavigateToAdvancedSettings: () -> Unit,
    onNavigateToTeam: () -> Unit,
    onNavigateToWristbandRepair: () -> Unit,
) {
    // Each state emission is collected and passed down along with the view model's action methods.
    val uiState by viewModel.state.collectAsState()
    ProfileContent(
        uiState                        = uiState,
        onProfileClick                 = onProfileClick,
        onNavigateToCatalogLayout      = onNavigateToCatalogLayout,
        onNavigateToAccount            = onNavigateToAccount,
        onNavigateToAdvancedSettings   = onNavigateToAdvancedSettings,
        onLogout                       = viewModel::logout,
        onSyncTransactions             = viewModel::syncTransactions,
        onDismissError                 = viewModel::clearError,
        onDismissSuccess               = viewModel::clearSuccessMessage,
        onRefreshVenueData             = viewModel::onRefreshVenueData,
        onVenueRefreshFeedbackConsumed = viewModel::onVenueRefreshFeedbackConsumed,
        onNavigateToTeam               = onNavigateToTeam,
        onNavigateToWristbandRepair    = onNavigateToWristbandRepair,
    )
}

@Composable
fun InfoCard() {
    // A card with an 8dp corner radius, 2dp elevation and surface color, whose content comes
    // entirely from InfoCardContent.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        InfoCardContent()
    }
}

@Composable
fun BackScaffold(uiState: DetailUiState, onNavigateBack: () -> Unit) {
    // A scaffold with a back top bar that passes its padding to DetailBody.
    Scaffold(
        topBar = { DetailTopBar(onNavigateBack = onNavigateBack) },
        containerColor = MaterialTheme.colorScheme.background,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        DetailBody(uiState = uiState, contentPadding = innerPadding)
    }
}

@Composable
fun DetailRoute(
    viewModel: DetailViewModel = hiltViewModel(),
    onNavigateBack: () -> Unit,
) {
    // The detail state is collected and handed to BackScaffold.
    val state by viewModel.uiState.collectAsState()
    BackScaffold(state, onNavigateBack)
}

@Composable
fun TeamListContent(uiState: TeamUiState, onTeamClick: () -> Unit) {
    // A scaffold with no top bar, so innerPadding carries no bar height.
    Scaffold(
        containerColor = MaterialTheme.colorScheme.background,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        TeamListBody(uiState = uiState, onTeamClick = onTeamClick, contentPadding = innerPadding)
    }
}

@Composable
fun TeamListRoute(
    viewModel: TeamListViewModel = hiltViewModel(),
    onTeamClick: () -> Unit,
) {
    // The team list state is collected and passed to the content together with the click callback.
    val state by viewModel.uiState.collectAsState()
    TeamListContent(state, onTeamClick)
}
