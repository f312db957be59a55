/*
 * Lays out the wallet screen as a scrolling, centred column with a header followed by five action
 * rows, each pairing a title, description and icon with a click action and a button style. Four
 * rows hand their clicks to the callbacks passed in, so the composable holds no state beyond its
 * scroll position. The second row is shown disabled. WalletActionsPreview passes its four
 * callbacks unchanged to WalletActions.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.Handshake
import androidx.compose.material.icons.filled.Nfc
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R
import app.button.ButtonStyle

/**
 * Each callback runs only when its own row is clicked, and the caller decides what top-up,
 * registration, balance check and sync do.
 */
@Composable
fun WalletActions(
    onTopUpClick: () -> Unit,
    onRegisterClick: () -> Unit,
    onCheckBalanceClick: () -> Unit,
    onSyncBalanceClick: () -> Unit,
) {
    // rememberScrollState keeps the scroll offset across recompositions, and scrolling lets the
    // rows run past short screens instead of being cut off.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 22.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header text comes from string resources, so it follows the device locale like the
        // row texts.
        Text(
            text = stringResource(R.string.wallet_section_header),
            fontWeight = FontWeight.ExtraBold,
            style = MaterialTheme.typography.headlineMedium,
            color = MaterialTheme.colorScheme.onBackground,
        )

        // Spacers are children of the column and get the 24dp spacedBy gap on both sides, so the
        // header sits 24 + 4 + 24 = 52dp above the first row.
        Spacer(modifier = Modifier.height(height = 4.dp))

        // Only this row uses ButtonStyle.Primary, and every other row uses ButtonStyle.Standard.
        ListItem(
            title = stringResource(R.string.wallet_topup_title),
            description = stringResource(R.string.wallet_topup_description),
            vectorIcon = Icons.Filled.AddCircle,
            action = onTopUpClick,
            buttonStyle = ButtonStyle.Primary,
        )

        // Not wired up yet: explicitly disabled, with a no-op action
        ListItem(
            title = stringResource(R.string.wallet_handshake_title),
            description = stringResource(R.string.wallet_topup_description),
            vectorIcon = Icons.Filled.Handshake,
            action = {

            },
            buttonStyle = ButtonStyle.Standard,
            enabled = false,
        )

        ListItem(
            title = stringResource(R.string.wallet_register_title),
            description = stringResource(R.string.wallet_register_description),
            vectorIcon = Icons.Filled.Nfc,
            action = onRegisterClick,
            buttonStyle = ButtonStyle.Standard,
        )

        ListItem(
            title = stringResource(R.string.wallet_balance_title),
            description = stringResource(R.string.wallet_balance_description),
            vectorIcon = Icons.Filled.AccountBalanceWallet,
            action = onCheckBalanceClick,
            buttonStyle = ButtonStyle.Standard,
        )

        // Unlike the other rows, this icon comes from TasksIcons.walletIcon() instead of the
        // material Icons set.
        ListItem(
            title = stringResource(R.string.wallet_sync_title),
            description = stringResource(R.string.wallet_sync_description),
            vectorIcon = TasksIcons.walletIcon(),
            action = onSyncBalanceClick,
            buttonStyle = ButtonStyle.Standard,
        )

        // With the 24dp gap before it, this spacer leaves 44dp below the last row when the column
        // is scrolled to its end.
        Spacer(modifier = Modifier.height(height = 20.dp))
    }
}

@Composable
fun WalletActionsPreview(
    onTopUpClick: () -> Unit,
    onRegisterClick: () -> Unit,
    onCheckBalanceClick: () -> Unit,
    onSyncBalanceClick: () -> Unit,
) {
    // Renders exactly what WalletActions renders, with whatever callbacks are supplied.
    WalletActions(
        onTopUpClick = onTopUpClick,
        onRegisterClick = onRegisterClick,
        onCheckBalanceClick = onCheckBalanceClick,
        onSyncBalanceClick = onSyncBalanceClick,
    )
}
