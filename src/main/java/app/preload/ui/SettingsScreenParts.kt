package app.preload.ui

import android.content.pm.PackageManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.Badge
import androidx.compose.material.icons.filled.CloudSync
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Key
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.R
import app.enrollment.EnrollState
import app.settings.AdvancedSettingsUiState
import app.settings.SettingsUiState
import app.ui.card.CardContentLambda
import app.ui.components.IconTile
import app.ui.components.IconTileStyle
import app.ui.components.VisibilityContent
import app.ui.tokens.IconSize
import attestation.challenge.EmptyChallenge
import attestation.challenge.EmptyCredential
import attestation.challenge.LoadedRecord
import attestation.challenge.MasterSecretState
import attestation.challenge.RecordError
import auth.User
import auth.UserRoleValue

// The parts of the settings screens (settings, account, advanced settings, terminal details,
// team) that AccountScreensKt puts into its scaffolds.

/** What the terminal details screen shows: the terminal id, null while not configured. */
data class DetailUiState(
    val terminalId: String?,
    val isLoading: Boolean,
)

/** Title row with a back button, as the settings sub-screens use it. */
@Composable
internal fun BackTopBar(title: String, onNavigateBack: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().statusBarsPadding(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onNavigateBack) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(R.string.back),
            )
        }
        Text(text = title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
    }
}

/** A screen under [BackTopBar], as top-up and check balance show it: a scrolling, centred column. */
@Composable
internal fun BackTopBarColumn(title: String, onNavigateBack: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    Scaffold(
        topBar = { BackTopBar(title = title, onNavigateBack = onNavigateBack) },
        containerColor = MaterialTheme.colorScheme.background,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = content,
        )
    }
}

/** A centred spinner filling the content area. */
@Composable
private fun LoadingBox(contentPadding: PaddingValues) {
    Box(modifier = Modifier.fillMaxSize().padding(contentPadding), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/** A rounded surface card holding a column of content, [padding] inside it and [spacing] apart. */
@Composable
private fun SectionCard(padding: Dp = 16.dp, spacing: Dp = 12.dp, content: @Composable () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
    ) {
        Column(modifier = Modifier.padding(padding), verticalArrangement = Arrangement.spacedBy(spacing)) {
            content()
        }
    }
}

/**
 * A tappable settings row: the first commit's list row ([CardContentLambda]: the icon, the title and the
 * subtitle, and a chevron).
 */
@Composable
private fun NavigationRow(icon: ImageVector, title: String, subtitle: String?, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        CardContentLambda(icon, true, true, title, subtitle, 1).invoke(this, K0.s_2.of(currentComposer), 0)
    }
}

/** The label of a user role. */
@Composable
private fun roleLabel(role: UserRoleValue): String = stringResource(
    when (role) {
        UserRoleValue.SUPER_ADMIN -> R.string.role_super_admin
        UserRoleValue.ADMIN -> R.string.role_admin
        UserRoleValue.MANAGER -> R.string.role_manager
        UserRoleValue.SUPERVISOR -> R.string.role_supervisor
        UserRoleValue.CASHIER -> R.string.role_cashier
        UserRoleValue.KITCHEN_STAFF -> R.string.role_kitchen_staff
        UserRoleValue.VIEWER -> R.string.role_viewer
        UserRoleValue.PIN_CUSTOM -> R.string.role_pin_custom
        UserRoleValue.UNKNOWN -> R.string.role_other
    },
)

/** The app's version name, or null when the package manager does not know it. */
@Composable
private fun appVersionName(): String? {
    val context = LocalContext.current
    return remember(context) {
        try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}

// ── Advanced settings ────────────────────────────────────────────────────────

@Composable
fun AdvancedSettingsTopBar(onNavigateBack: () -> Unit) {
    BackTopBar(title = stringResource(R.string.terminal_settings), onNavigateBack = onNavigateBack)
}

/**
 * The terminal's enrollment (with re-enrollment, offered to admins) and the venue's master secret
 * (with its refresh).
 */
@Composable
fun AdvancedSettingsBody(
    uiState: AdvancedSettingsUiState,
    onReEnrollClicked: () -> Unit,
    onRefreshMasterSecret: () -> Unit,
    contentPadding: PaddingValues,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(contentPadding),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The first commit's items (PreloadItemRenderer): the enrolment section, then the venue's key.
        item { PreloadItemRenderer(uiState, onReEnrollClicked, 0)(this, K0.s_2.of(currentComposer), 0) }
        item { PreloadItemRenderer(uiState, onRefreshMasterSecret, 1)(this, K0.s_2.of(currentComposer), 0) }
    }
}

/** The enrolment section (ScreenComponents.SyncStateContent): the first commit's VisibilityContent in a card. */
@Composable
internal fun EnrollmentSection(
    enrollmentState: EnrollState?,
    role: UserRoleValue?,
    isReEnrollInProgress: Boolean,
    onReEnroll: () -> Unit,
) {
    SectionCard {
        // Its state, re-enrolment for admins, and progress while the terminal enrolls.
        AnimatedVisibility(visible = enrollmentState != null) {
            if (enrollmentState != null) {
                VisibilityContent(
                    item = enrollmentState,
                    role = role ?: UserRoleValue.UNKNOWN,
                    loading = isReEnrollInProgress,
                    onAdd = onReEnroll,
                )
            }
        }
    }
}

/** The venue and its master secret, with the refresh (ScreenComponents.ConfirmationDialog). */
@Composable
internal fun VenueKeySection(
    masterSecretState: MasterSecretState?,
    venueName: String?,
    refreshInFlight: Boolean,
    onRefresh: () -> Unit,
) {
    SectionCard {
        LabelValueRow(
            icon = Icons.Filled.Place,
            label = stringResource(R.string.nav_venue),
            value = venueName ?: stringResource(R.string.terminal_not_configured),
        )
        LabelValueRow(
            icon = Icons.Filled.Key,
            label = "Venue key",
            value = masterSecretText(masterSecretState),
        )
        Button(
            onClick = onRefresh,
            enabled = !refreshInFlight,
            modifier = Modifier.fillMaxWidth(),
        ) {
            if (refreshInFlight) {
                CircularProgressIndicator(strokeWidth = 2.dp, modifier = Modifier.width(16.dp))
            } else {
                Icon(imageVector = Icons.Filled.Refresh, contentDescription = null)
            }
            Spacer(modifier = Modifier.width(8.dp))
            Text("Refresh keys")
        }
    }
}

private fun masterSecretText(state: MasterSecretState?): String = when (state) {
    is LoadedRecord -> "Version ${state.keyVersion}, issued ${state.issuedAt}"
    is EmptyChallenge -> "Fetching…"
    is EmptyCredential -> "No key stored"
    is RecordError -> "Could not load the key: ${state.cause.message}"
    else -> "Checking…"
}

// ── Account ──────────────────────────────────────────────────────────────────

@Composable
fun AccountTopBar(onNavigateBack: () -> Unit) {
    BackTopBar(title = stringResource(R.string.settings_section_account), onNavigateBack = onNavigateBack)
}

/** The signed-in user's details and the venue; a spinner while loading. */
@Composable
fun AccountBody(isLoading: Boolean, user: User?, venueName: String?, contentPadding: PaddingValues) {
    if (isLoading) {
        LoadingBox(contentPadding)
        return
    }
    if (user == null) {
        Box(modifier = Modifier.fillMaxSize().padding(contentPadding), contentAlignment = Alignment.Center) {
            Text(text = stringResource(R.string.account_error), color = MaterialTheme.colorScheme.error)
        }
        return
    }
    Column(
        modifier = Modifier.fillMaxSize().padding(contentPadding).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        SectionTitle(text = stringResource(R.string.personal_details))
        SectionCard {
            LabelValueRow(icon = Icons.Filled.Person, label = stringResource(R.string.card_info_name), value = user.name)
            val email = user.email
            if (email != null) {
                LabelValueRow(icon = Icons.Filled.Email, label = stringResource(R.string.card_info_email), value = email)
            }
            LabelValueRow(icon = Icons.Filled.Badge, label = "Role", value = roleLabel(user.role))
            if (venueName != null) {
                LabelValueRow(icon = Icons.Filled.Place, label = "Venue", value = venueName)
            }
        }
    }
}

// ── Settings (profile) ───────────────────────────────────────────────────────

/** The signed-in user with the role; tapping it opens the profile. */
@Composable
internal fun ProfileTopBar(uiState: SettingsUiState, onProfileClick: () -> Unit) {
    val user = uiState.user
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .clickable(onClick = onProfileClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconTile(icon = Icons.Filled.Person, style = IconTileStyle.Tinted, size = IconSize.Medium, filled = true, contentDescription = null)
        Spacer(modifier = Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = user?.name ?: stringResource(R.string.settings_sign_in_again),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge,
            )
            if (user != null) {
                Text(
                    text = roleLabel(user.role),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        if (uiState.isLoading) {
            CircularProgressIndicator(strokeWidth = 2.dp, modifier = Modifier.width(20.dp))
        }
    }
}

/**
 * The settings list: the account and the catalog layout, the device (venue refresh, sync, terminal
 * settings), sign-out and the app info.
 */
@Composable
internal fun ProfileBody(
    uiState: SettingsUiState,
    onNavigateToCatalogLayout: () -> Unit,
    onNavigateToAccount: () -> Unit,
    onRefreshVenueData: () -> Unit,
    onNavigateToAdvancedSettings: () -> Unit,
    onSyncClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onNavigateToTeam: () -> Unit,
    onNavigateToWristbandRepair: () -> Unit,
    contentPadding: PaddingValues,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(contentPadding).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        SectionTitle(text = stringResource(R.string.settings_section_account))
        SectionCard(padding = 0.dp, spacing = 0.dp) {
            NavigationRow(
                icon = Icons.Filled.Person,
                title = stringResource(R.string.personal_details),
                subtitle = stringResource(R.string.settings_subtitle_account),
                onClick = onNavigateToAccount,
            )
            HorizontalDivider()
            NavigationRow(
                icon = Icons.Filled.Groups,
                title = stringResource(R.string.team_active_staff),
                subtitle = null,
                onClick = onNavigateToTeam,
            )
            HorizontalDivider()
            NavigationRow(
                icon = Icons.Filled.GridView,
                title = "Catalog page layout",
                subtitle = null,
                onClick = onNavigateToCatalogLayout,
            )
        }
        SectionTitle(text = stringResource(R.string.settings_section_device))
        SectionCard(padding = 0.dp, spacing = 0.dp) {
            NavigationRow(
                icon = Icons.Filled.Refresh,
                title = "Refresh venue data",
                subtitle = stringResource(R.string.settings_subtitle_device),
                onClick = { if (!uiState.venueRefreshInFlight) onRefreshVenueData() },
            )
            HorizontalDivider()
            NavigationRow(
                icon = Icons.Filled.CloudSync,
                title = stringResource(R.string.settings_sync_now),
                subtitle = stringResource(R.string.wallet_sync_description),
                onClick = onSyncClick,
            )
            HorizontalDivider()
            NavigationRow(
                icon = Icons.Filled.Settings,
                title = stringResource(R.string.terminal_settings),
                subtitle = null,
                onClick = onNavigateToAdvancedSettings,
            )
            HorizontalDivider()
            NavigationRow(
                icon = Icons.Filled.Build,
                title = stringResource(R.string.transaction_type_wristband_repair),
                subtitle = null,
                onClick = onNavigateToWristbandRepair,
            )
        }
        OutlinedButton(onClick = onLogoutClick, modifier = Modifier.fillMaxWidth()) {
            Icon(imageVector = Icons.AutoMirrored.Filled.Logout, contentDescription = null)
            Spacer(modifier = Modifier.width(8.dp))
            Text(stringResource(R.string.settings_log_out))
        }
        InfoCard()
    }
}

/** App name and version, and the note on unsynced data. */
@Composable
fun InfoCardContent() {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            text = stringResource(R.string.settings_about),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall,
        )
        val version = appVersionName()
        Text(
            text = if (version != null) {
                "${stringResource(R.string.app_name)} · ${stringResource(R.string.settings_version, version)}"
            } else {
                stringResource(R.string.app_name)
            },
            style = MaterialTheme.typography.bodyMedium,
        )
        Text(
            text = stringResource(R.string.settings_footer_note),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

// ── Terminal details ─────────────────────────────────────────────────────────

@Composable
fun DetailTopBar(onNavigateBack: () -> Unit) {
    BackTopBar(title = stringResource(R.string.terminal_settings), onNavigateBack = onNavigateBack)
}

/** The terminal id, or "not configured". */
@Composable
fun DetailBody(uiState: DetailUiState, contentPadding: PaddingValues) {
    if (uiState.isLoading) {
        LoadingBox(contentPadding)
        return
    }
    Column(
        modifier = Modifier.fillMaxSize().padding(contentPadding).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        SectionCard {
            LabelValueRow(
                icon = Icons.Filled.PhoneAndroid,
                label = stringResource(R.string.terminal_id),
                value = uiState.terminalId ?: stringResource(R.string.terminal_not_configured),
            )
        }
    }
}

// ── Team ─────────────────────────────────────────────────────────────────────

/** The team list; tapping it opens the profile. */
@Composable
fun TeamListBody(uiState: TeamUiState, onTeamClick: () -> Unit, contentPadding: PaddingValues) {
    Box(modifier = Modifier.fillMaxSize().clickable(onClick = onTeamClick)) {
        TeamScreenContent(userName = uiState, innerPadding = contentPadding)
    }
}
