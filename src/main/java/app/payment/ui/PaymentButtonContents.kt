package app.payment.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.QrCodeScanner
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

// The button and icon contents that PaymentComposables caches, in the form the material3 slots
// take. They draw what the lowered app.registration.ButtonPreviewSlots (slots 19 to 27) and
// app.ui.composables.ComposeContentLambda (kind 1) draw; both files are out of the build.

/** The content of ButtonPreviewSlots(slot): slot 19 the QR icon and label, 20 to 27 a label. */
internal fun paymentButtonContent(slot: Int): @Composable RowScope.() -> Unit = {
    when (slot) {
        19 -> {
            Icon(
                imageVector = Icons.Outlined.QrCodeScanner,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = LocalContentColor.current,
            )
            Spacer(Modifier.width(8.dp))
            Text(text = stringResource(2131755491), style = MaterialTheme.typography.labelLarge)
        }
        20 -> Text(stringResource(2131755457))
        // Slots 21 and 22 show the same label.
        21, 22 -> Text(stringResource(2131755445))
        23 -> Text(stringResource(2131755446))
        24 -> Text(stringResource(2131755451))
        25 -> Text(stringResource(2131755450))
        26 -> Text(stringResource(2131755164))
        27 -> Text(stringResource(2131755144))
        else -> Text(stringResource(2131755401))
    }
}

/** The content of ComposeContentLambda(kind) for kind 1: the close icon of the iPhone sheet. */
internal fun sheetCloseContent(kind: Int): @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = stringResource(R.string.close),
        tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
    )
}
