package slots

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import runtime.Composer

/**
 * The charge screen's fixed slot contents, [kind] picking the slot: 17 the search field's
 * placeholder, 18 its leading icon, 19 the catalog's header, 20 its loading spinner, 21 its error,
 * 22 the free amount's header, 23 the token sheet's empty list, 24 a token row's check mark, 25
 * the keypad's header, 26 the checkout label, 27 the pending spinner; 28 and 29 keep their place
 * empty; 30 and 31 the search field's clear and barcode icons.
 */
class SlotContent(private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        Composer.call(composer) {
            when (kind) {
                17 -> Text(stringResource(R.string.charge_search_placeholder))
                18 -> Icon(Icons.Filled.Search, contentDescription = null)
                19 -> Text(stringResource(R.string.charge_mode_catalog), style = MaterialTheme.typography.titleMedium)
                20 -> CircularProgressIndicator(modifier = Modifier.padding(32.dp))
                21 -> Text(stringResource(R.string.charge_catalog_empty), color = MaterialTheme.colorScheme.error)
                22 -> Text(stringResource(R.string.charge_mode_free_amount), style = MaterialTheme.typography.titleMedium)
                23 -> Text(stringResource(R.string.charge_token_missing), modifier = Modifier.padding(24.dp))
                24 -> Icon(Icons.Filled.Check, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
                25 -> Text(stringResource(R.string.charge_enter_amount), style = MaterialTheme.typography.titleMedium)
                26 -> Text(stringResource(R.string.charge_button))
                27 -> CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
                30 -> Icon(Icons.Filled.Clear, contentDescription = stringResource(R.string.charge_search_clear))
                31 -> Icon(Icons.Filled.QrCodeScanner, contentDescription = stringResource(R.string.charge_scan_barcode))
                else -> Spacer(Modifier)
            }
        }
        return Unit
    }
}
