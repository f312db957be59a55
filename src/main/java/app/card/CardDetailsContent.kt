package app.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * Shows the details of a blocked card, with an optional pending-amount card after the info rows.
 */
@Composable
internal fun BlockedCardContent(customer: Customer, pendingAmountCents: Int?, currencyCode: String?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        InfoRow(
            icon = Icons.Default.CreditCard,
            label = stringResource(R.string.card_info_uid),
            value = AddressFormatter.format(customer.cardUid),
            testTag = "card_uid_row",
        )

        // Blank or null name, email and additional info omit their rows. The card UID and
        // blocked-since rows are always shown.
        customer.name?.takeIf { it.isNotBlank() }?.let { name ->
            InfoRow(
                icon = Icons.Default.Person,
                label = stringResource(R.string.card_info_name),
                value = name,
                testTag = "customer_name_row",
            )
        }

        customer.email?.takeIf { it.isNotBlank() }?.let { email ->
            InfoRow(
                icon = Icons.Default.Email,
                label = stringResource(R.string.card_info_email),
                value = email,
                testTag = "customer_email_row",
            )
        }

        InfoRow(
            icon = Icons.Default.CalendarToday,
            label = stringResource(R.string.card_info_blocked_since),
            value = formatBlockedDate(customer.blockedAt),
            testTag = "blocked_date_row",
        )

        customer.additionalInfo?.takeIf { it.isNotBlank() }?.let { info ->
            InfoRow(
                icon = Icons.Default.Info,
                label = stringResource(R.string.card_info_additional),
                value = info,
                fullWidth = true,
                testTag = "additional_info_row",
            )
        }

        // The pending amount is shown only when it is positive and a currency is known. Zero,
        // negative or missing values hide the card entirely.
        if (pendingAmountCents != null && pendingAmountCents > 0 && currencyCode != null) {
            Spacer(modifier = Modifier.height(4.dp))
            PendingAmountCard(
                pendingAmount = pendingAmountCents,
                currencyCode = currencyCode,
            )
        }
    }
}

/** Formats a blocked-since timestamp as "dd/MM/yyyy HH:mm" in the device's time zone. */
internal fun formatBlockedDate(dateString: String): String =
    try {
        // Values carrying an offset or zone ID are handled here and shifted to the device zone.
        // Only a parse failure falls through to the list below.
        ZonedDateTime.parse(dateString)
            .withZoneSameInstant(ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm"))
    } catch (e: DateTimeParseException) {
        // Try the other known formats; zone-less values are read in the device's zone
        listOf(
            DateTimeFormatter.ISO_LOCAL_DATE_TIME,
            DateTimeFormatter.ISO_INSTANT,
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"),
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"),
            DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss"),
            DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss"),
        ).firstNotNullOfOrNull { formatter ->
            try {
                // Each formatter is tried with a zone first. Zone-less patterns fail that step and
                // are read as local time in the device zone instead.
                val time = try {
                    ZonedDateTime.parse(dateString, formatter)
                } catch (e: Exception) {
                    LocalDateTime.parse(dateString, formatter).atZone(ZoneId.systemDefault())
                }
                // The conversion is a no-op for values already placed in the device zone, but it
                // shifts zoned ones to device-local time.
                time.withZoneSameInstant(ZoneId.systemDefault())
                    .format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm"))
            } catch (e: Exception) {
                // A formatter that cannot parse the value yields null, so firstNotNullOfOrNull
                // moves on to the next one. Because the list order decides between formats,
                // "dd/MM" wins over "MM/dd" whenever both could parse. "MM/dd" is reached only
                // when the first number is above 12.
                null
            }
        } ?: dateString
    }

@Composable
internal fun CardDetailsBody(
    innerPadding: PaddingValues,
    uiState: CardDetailsUiState,
    onUnblockClick: () -> Unit,
    onChargeClick: () -> Unit,
    onReportClick: () -> Unit,
    onDoneClick: () -> Unit,
    showUnblockDialog: MutableState<Boolean>,
    showReportDialog: MutableState<Boolean>,
) {
    // While loading, the placeholder applies the scaffold padding directly. Consuming the insets
    // keeps descendants from adding the same insets again.
    if (uiState.isLoading) {
        ShimmerPlaceholder(
            modifier = Modifier
                .fillMaxSize()
                .consumeWindowInsets(innerPadding)
                .padding(innerPadding),
        )
    } else {
        // The list puts the scaffold padding into contentPadding instead of outer padding, so
        // items can scroll beneath the bars. A 64dp top inset plus 16 gives an 80dp first-item
        // offset.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .consumeWindowInsets(innerPadding),
            contentPadding = PaddingValues(
                start = 16.dp,
                top = innerPadding.calculateTopPadding() + 16.dp,
                end = 16.dp,
                bottom = innerPadding.calculateBottomPadding() + 16.dp,
            ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            cardDetailsItems(
                onUnblockClick, onChargeClick, onReportClick, onDoneClick,
                showUnblockDialog, showReportDialog, uiState,
            )
        }
    }
}
