package app.ui.components2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.wallet.RoleSelectorItem

/** What a role selector item is drawn with. */
class RoleSelectorItemData(val modifier: Modifier)

/** The role selector item of [data] (lowered form, the composer passed in). */
fun RoleSelectorItemContent(data: RoleSelectorItemData, selected: Boolean, showBadge: Boolean, composer: Composer, changed: Int) =
    RoleSelectorItem(data.modifier, selected, showBadge, composer, changed)
