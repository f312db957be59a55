// Stand-in for androidx.compose.material3.ButtonKt (invented name material.Buttons): Button and OutlinedButton, handed on to the real ones.
package material

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.OutlinedButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import lambdas.ComposableBlock
import runtime.Composer

object Buttons {
    /** Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, content); bit 2 of [defaults] leaves it enabled. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun button(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?, content: ComposableBlock,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        Composer.call(composer) {
            Button(
                onClick = onClick,
                modifier = modifier ?: Modifier,
                enabled = enabled || defaults and 4 != 0,
                shape = shape ?: androidx.compose.material3.ButtonDefaults.shape,
                colors = colors ?: androidx.compose.material3.ButtonDefaults.buttonColors(),
                border = border,
                content = content.scoped<RowScope>(),
            )
        }
    }

    /** OutlinedButton(onClick, modifier, enabled, shape, colors, elevation, border, content); bit 2 of [defaults] leaves it enabled. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun outlinedButton(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, border: BorderStroke?, content: ComposableBlock,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        Composer.call(composer) {
            OutlinedButton(
                onClick = onClick,
                modifier = modifier ?: Modifier,
                enabled = enabled || defaults and 4 != 0,
                shape = shape ?: androidx.compose.material3.ButtonDefaults.outlinedShape,
                colors = colors ?: androidx.compose.material3.ButtonDefaults.outlinedButtonColors(),
                content = content.scoped<RowScope>(),
            )
        }
    }
}
