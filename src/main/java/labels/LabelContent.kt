package labels

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import runtime.Composer

/**
 * The charge screen's fixed labels, [kind] picking the label: 16 the token sheet's title, 17 the
 * discard prompt's cancel button, 18 its confirm button.
 */
class LabelContent(private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        Composer.call(composer) {
            when (kind) {
                16 -> Text(
                    stringResource(R.string.charge_token_choose),
                    style = MaterialTheme.typography.titleLarge,
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                )
                17 -> Text(stringResource(R.string.button_cancel))
                else -> Text(stringResource(R.string.button_confirm))
            }
        }
        return Unit
    }
}
