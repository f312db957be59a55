/*
 * Renders one composable body chosen by kind and casts target to the type that branch expects.
 * Kind 0 draws the activity's scaffold, kind 1 and every kind above 2 draw a role selector item,
 * and kind 2 draws a token row. The two booleans are passed on to whichever composable is drawn;
 * in the token row, first shows a check mark and second shows the symbol line. A target of the
 * wrong type for its kind throws ClassCastException.
 */
package app.di.factory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.symetia.mobile.terminal.MainActivity
import app.wallet.model.Token
import app.ui.image.ProductImage
import app.ui.components2.DefaultSelection
import app.ui.components2.RoleSelectorItem

// kind selects which composable this lambda renders
class CheckedRowContent(val target: Any, val first: Boolean, val second: Boolean, flags: Int, val kind: Int) : Function2<Composer, Int, Unit> {

    /**
     * Token rows always take kind 2, with flags fixed at 0.
     */
    constructor(token: Token, first: Boolean, second: Boolean) : this(token, first, second, 0, 2)

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {

            0 -> {
                (target as MainActivity).AppScaffold(first, second, K0.s_2.of(composer), K0.b_2.y(1));
            }

            1 -> {
                K0.s_2.call(composer) { RoleSelectorItem(target as DefaultSelection, first, second) }
            }

            2 -> {
                val token: Token = target as Token
                K0.s_2.call(composer) { Row(
                    modifier = Modifier.padding(horizontal = 14.dp, vertical = 14.dp),
                    horizontalArrangement = Arrangement.spacedBy(14.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) { ->
                    ProductImage(token)
                    // Weight 1 lets the name column take the spare width, which keeps the check
                    // icon at the row's end.
                    Column(modifier = Modifier.weight(1f)) { ->
                        Text(text = token.name, color = MaterialTheme.colorScheme.onSurface, fontSize = 15.sp, fontWeight = K1.x_2.f)
                        // Example: with second false, only the name line is drawn under the image.
                        if (second) Text(text = token.symbol, modifier = Modifier.padding(top = 2.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
                    }
                    if (first) Icon(imageVector = Icons.Filled.Check, contentDescription = null, modifier = Modifier.size(22.dp), tint = MaterialTheme.colorScheme.primary)
                } }
            }

            else -> K0.s_2.call(composer) { RoleSelectorItem(target as DefaultSelection, first, second) }
        }
    }
}
