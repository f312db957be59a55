// Stand-in for material3's HorizontalDivider (invented names app.nfc.ui.Controls.divider / plainDivider): hands on to the real one.
package app.nfc.ui

import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.recomposer.Composer

object Controls {
    /** HorizontalDivider(modifier, thickness in dp, packed color); the default mask is 0, every argument given. */
    @Suppress("UNUSED_PARAMETER")
    fun divider(modifier: Modifier, thickness: Float, color: Long, composer: Composer, changed: Int, default: Int) =
        Composer.call(composer) { HorizontalDivider(modifier, thickness.dp, Color(color.toULong())) }

    /** HorizontalDivider() with its defaults: the lowered call passes placeholders (null, 0, 0) and no default mask. */
    @Suppress("UNUSED_PARAMETER")
    fun plainDivider(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int) =
        Composer.call(composer) { HorizontalDivider(modifier ?: Modifier) }
}
