package theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Colours of one status badge.
 *
 * @property indicator The status dot
 * @property text The label
 * @property background The badge's fill
 * @property border The badge's outline
 */
@Immutable
data class InstrumentBalanceTokenDtoCompanion(
    val indicator: Color,
    val text: Color,
    val background: Color,
    val border: Color,
)
