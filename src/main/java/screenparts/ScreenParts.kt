package screenparts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.charge.ui.ActionButton
import app.charge.ui.ConfirmTokenContent
import graphics.Colors
import runtime.Composer
import runtime.RuntimeOps.updateChangedFlags
import ui.EmptyModifier

/** The restart block of ActionButton (the free amount's header). */
class AmountHeaderRestart(
    private val kind: Int,
    private val label: String?,
    private val enabled: Boolean,
    private val shaking: Boolean,
    private val onShakeFinished: () -> Unit,
    private val modifier: EmptyModifier?,
    private val flags: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ActionButton(kind, label, enabled, shaking, onShakeFinished, modifier, Composer.of(composer), updateChangedFlags(flags or 1))
        return Unit
    }
}

/** The restart block of ConfirmTokenContent. */
class ConfirmContentRestart(
    private val count: Int,
    private val amount: String?,
    private val tokenName: String?,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit,
    private val flags: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ConfirmTokenContent(count, amount, tokenName, onConfirm, onDismiss, Composer.of(composer), updateChangedFlags(flags or 1))
        return Unit
    }
}

/** A mode tab's content: its icon and label in [contentColor]. */
class TabContent(private val icon: ImageVector, private val contentColor: Long, private val label: String) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        Composer.call(composer) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally), verticalAlignment = Alignment.CenterVertically) {
                Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = Colors.of(contentColor))
                Text(label, color = Colors.of(contentColor), style = MaterialTheme.typography.labelLarge, fontWeight = FontWeight.Medium)
            }
        }
        return Unit
    }
}

