package app.ui.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A role selector item (lowered form, the composer passed in): a 32dp box, filled with the primary
 * color when selected, with a small dot past its top-right corner when [showBadge] is set.
 */
@Suppress("UNUSED_PARAMETER")
fun RoleSelectorItem(modifier: Modifier, selected: Boolean, showBadge: Boolean, composer: Composer, changed: Int) =
    K0.s_2.call(composer) {
        Box(modifier = modifier.size(32.dp)) {
            Box(
                modifier = Modifier.size(32.dp).background(
                    if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant,
                    RoundedCornerShape(8.dp),
                ),
            )
            if (showBadge) {
                Box(
                    modifier = Modifier.align(Alignment.TopEnd).offset(4.dp, (-4).dp).size(8.dp)
                        .background(MaterialTheme.colorScheme.primary, CircleShape),
                )
            }
        }
    }
