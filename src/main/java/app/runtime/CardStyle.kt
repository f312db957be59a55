package app.runtime

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Shape of the cards in the account theme.
 *
 * @property cornerRadius Corner radius of a card
 */
@Immutable
data class CardStyle(val cornerRadius: Dp) {
    /** The corner radius in whole dp. */
    constructor(cornerRadius: Int) : this(cornerRadius.dp)
}
