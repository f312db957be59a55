// Stand-in for material3's HorizontalDivider, Button and TextButton (invented names app.nfc.ui.Controls.divider / plainDivider, coloredButton, plainButton): hands on to the real ones.
package app.nfc.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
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

    /**
     * Button(onClick, colors = colors, content = content); the lowered call passes placeholders (null, false) for
     * modifier, enabled, shape and border, which its default mask leaves at the real defaults.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun coloredButton(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: ButtonColors, border: Any?,
        content: Any, composer: Composer, changed: Int, default: Int,
    ) = Composer.call(composer) { Button(onClick, modifier ?: Modifier, colors = colors, content = content as @Composable RowScope.() -> Unit) }

    /** TextButton(onClick, content = content), with placeholders for the defaults as in [coloredButton]. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun plainButton(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: ButtonColors?,
        content: Any, composer: Composer, changed: Int, default: Int,
    ) = Composer.call(composer) { TextButton(onClick, modifier ?: Modifier, content = content as @Composable RowScope.() -> Unit) }
}
