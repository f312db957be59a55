package badges

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.charge.ChosenToken
import app.charge.TokenSelection
import app.charge.ui.ChosenTokenBadge
import app.charge.ui.PendingTokenLabel
import runtime.Composer

/** A section header's product count. */
class CountBadgeContent(private val count: Int, @Suppress("unused") private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        Composer.call(composer) {
            Text(
                count.toString(),
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                style = MaterialTheme.typography.labelMedium,
            )
        }
        return Unit
    }
}

/**
 * The token chip's content: the chosen token's badge, or the label asking for a token (highlighted
 * when an amount waits for one).
 */
class TokenChipContent(private val state: TokenSelection, private val missing: Boolean) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = Composer.of(composer)
        Composer.call(c) {
            Row(modifier = Modifier.padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                if (state is ChosenToken) {
                    ChosenTokenBadge(state, Composer.of(androidx.compose.runtime.currentComposer), 0)
                } else {
                    PendingTokenLabel(0, Composer.of(androidx.compose.runtime.currentComposer), missing)
                }
            }
        }
        return Unit
    }
}
