package keypad

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.res.stringResource
import app.R
import runtime.Composer

/**
 * The search field's trailing button, [kind] picking it: 4 clears the query, 5 opens the barcode
 * scanner.
 */
class IconButtonContent(private val onClick: (() -> Unit)?, private val kind: Int, @Suppress("unused") private val flags: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        Composer.call(composer) {
            IconButton(onClick = { onClick?.invoke() }) {
                if (kind == 4) {
                    Icon(Icons.Filled.Clear, contentDescription = stringResource(R.string.charge_search_clear))
                } else {
                    Icon(Icons.Filled.QrCodeScanner, contentDescription = stringResource(R.string.charge_scan_barcode))
                }
            }
        }
        return Unit
    }
}
