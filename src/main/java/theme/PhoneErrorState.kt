package theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Outline and glow of a highlighted element (see BorderDefaults.border).
 *
 * @property color Colour of the outline
 * @property width Width of the outline
 * @property backgroundLow Colour of the soft glow drawn behind the element
 * @property cornerRadius Corner radius of the outlined shape
 * @property glowOffsetY How far the glow is shifted down from the element
 */
@Immutable
data class PhoneErrorState(
    val color: Color,
    val width: Dp,
    val backgroundLow: Color,
    val cornerRadius: Dp,
    val glowOffsetY: Dp,
) {
    /** The sizes in whole dp. */
    constructor(color: Color, width: Int, backgroundLow: Color, cornerRadius: Int, glowOffsetY: Int) :
        this(color, width.dp, backgroundLow, cornerRadius.dp, glowOffsetY.dp)
}
