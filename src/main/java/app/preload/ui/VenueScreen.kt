package app.preload.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Business
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.R
import app.settings.SyncViewModel as VenueViewModel
import venue.model.TenantData

/**
 * The venue tab (venue_screen): the venue this terminal is bound to, from the view model's venue
 * binding; a spinner while it loads. It has no navigation of its own (the bottom bar switches tabs).
 */
@Composable
internal fun VenueRoute(viewModel: VenueViewModel = hiltViewModel()) {
    val venueInfo by viewModel.venueInfo.collectAsState()
    val isLoading by viewModel.isSyncing.collectAsState()
    VenueContent(tenantInfo = venueInfo, isLoading = isLoading)
}

@Composable
fun VenueContent(tenantInfo: TenantData?, isLoading: Boolean) {
    Scaffold(
        topBar = { VenueTopBar() },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        VenueBody(tenantInfo = tenantInfo, isLoading = isLoading, contentPadding = innerPadding)
    }
}

@Composable
private fun VenueTopBar() {
    Text(
        text = stringResource(R.string.venue_title),
        modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(16.dp),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleLarge,
    )
}

@Composable
private fun VenueBody(tenantInfo: TenantData?, isLoading: Boolean, contentPadding: PaddingValues) {
    if (isLoading) {
        Box(modifier = Modifier.fillMaxSize().padding(contentPadding), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        return
    }
    if (tenantInfo == null) {
        Box(modifier = Modifier.fillMaxSize().padding(contentPadding), contentAlignment = Alignment.Center) {
            Text(text = stringResource(R.string.venue_none), color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f))
        }
        return
    }
    val venue = tenantInfo.venue
    Column(
        modifier = Modifier.fillMaxSize().padding(contentPadding).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        SectionTitle(text = stringResource(R.string.venue_section_details))
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
        ) {
            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                LabelValueRow(icon = Icons.Filled.Place, label = stringResource(R.string.venue_label_name), value = venue.name)
                LabelValueRow(icon = Icons.Filled.Business, label = stringResource(R.string.venue_label_organizer), value = tenantInfo.tenantName)
                val description = venue.description
                if (description != null) {
                    LabelValueRow(icon = Icons.Filled.Info, label = stringResource(R.string.venue_label_description), value = description)
                }
                val startsAt = venue.startsAt
                if (startsAt != null) {
                    LabelValueRow(icon = Icons.Filled.Event, label = stringResource(R.string.venue_label_starts), value = startsAt)
                }
                val endsAt = venue.endsAt
                if (endsAt != null) {
                    LabelValueRow(icon = Icons.Filled.Event, label = stringResource(R.string.venue_label_ends), value = endsAt)
                }
                val timezone = venue.timezone
                if (timezone != null) {
                    LabelValueRow(icon = Icons.Filled.Schedule, label = stringResource(R.string.venue_label_timezone), value = timezone)
                }
                LabelValueRow(
                    icon = Icons.Filled.CheckCircle,
                    label = stringResource(R.string.venue_label_status),
                    value = stringResource(if (venue.isActive) R.string.venue_status_active else R.string.venue_status_inactive),
                )
            }
        }
    }
}
