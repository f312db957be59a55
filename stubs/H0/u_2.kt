// Stand-in for androidx.compose.material3.MaterialTheme (short name H0.u_2) as lowered code reads it: x(composer) = typography, v(composer) = colorScheme (as H0.b0_2); the real theme's values. The merged class also holds k = IconButton, r = TextButton, c = Card(onClick) and s = CardDefaults.cardColors, handed on to material3's.
package H0

import S0.d_2
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

object u_2 {
    /** MaterialTheme.typography. */
    @JvmStatic
    fun x(composer: Any?): Typography = Typography(K0.s_2.call(composer) { MaterialTheme.typography })

    /** MaterialTheme.colorScheme. */
    @JvmStatic
    fun v(composer: Any?): b0_2 = b0_2(K0.s_2.call(composer) { MaterialTheme.colorScheme })

    /**
     * IconButton(onClick, modifier, enabled, colors, interactionSource, content) lowered: bit 2 of
     * [default] leaves it enabled, null modifier and colors are the defaults.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun k(
        onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?,
        interactionSource: MutableInteractionSource?, content: Any, composer: K0.s_2, changed: Int, default: Int,
    ) {
        val slot = d_2.slot0(content)!!
        K0.s_2.call(composer) {
            IconButton(
                onClick = { onClick() },
                modifier = modifier ?: Modifier,
                enabled = enabled || default and 4 != 0,
                colors = colors ?: IconButtonDefaults.iconButtonColors(),
                interactionSource = interactionSource,
                content = slot,
            )
        }
    }

    /**
     * TextButton(onClick, modifier, enabled, shape, colors, elevation, content) lowered: bit 2 of
     * [default] leaves it enabled, null modifier, shape and colors are the defaults.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun r(
        onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, content: Any, composer: K0.s_2, changed: Int, default: Int,
    ) {
        val slot = d_2.slot1<RowScope>(content)!!
        K0.s_2.call(composer) {
            TextButton(
                onClick = { onClick() },
                modifier = modifier ?: Modifier,
                enabled = enabled || default and 4 != 0,
                shape = shape ?: ButtonDefaults.textShape,
                colors = colors ?: ButtonDefaults.textButtonColors(),
                elevation = elevation,
                content = slot,
            )
        }
    }

    /**
     * Card(onClick, modifier, enabled, shape, colors, elevation, border, interactionSource, content)
     * lowered: bit 5 of [default] (and a null) leaves the elevation at the card's default.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun c(
        onClick: () -> Any?, modifier: Modifier, enabled: Boolean, shape: Shape, colors: CardColors, elevation: CardElevation?,
        border: BorderStroke?, interactionSource: MutableInteractionSource?, content: Any, composer: K0.s_2, changed: Int, default: Int,
    ) {
        val slot = d_2.slot1<ColumnScope>(content)!!
        K0.s_2.call(composer) {
            Card(
                onClick = { onClick() }, modifier = modifier, enabled = enabled, shape = shape, colors = colors,
                elevation = elevation ?: CardDefaults.cardElevation(), border = border,
                interactionSource = interactionSource, content = slot,
            )
        }
    }

    /**
     * CardDefaults.cardColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
     * lowered, as its one caller gives it: [default] 10 leaves both content colours at their defaults.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun s(containerColor: Color, disabledContainerColor: Color, composer: K0.s_2, changed: Int, default: Int): CardColors =
        K0.s_2.call(composer) { CardDefaults.cardColors(containerColor = containerColor, disabledContainerColor = disabledContainerColor) }

    /** androidx.compose.material3.Typography: its styles under the obfuscated field names (declaration order). */
    class Typography(@JvmField val real: androidx.compose.material3.Typography) {
        @JvmField val a: TextStyle = real.displayLarge
        @JvmField val b: TextStyle = real.displayMedium
        @JvmField val c: TextStyle = real.displaySmall
        @JvmField val d: TextStyle = real.headlineLarge
        @JvmField val e: TextStyle = real.headlineMedium
        @JvmField val f: TextStyle = real.headlineSmall
        @JvmField val g: TextStyle = real.titleLarge
        @JvmField val h: TextStyle = real.titleMedium
        @JvmField val i: TextStyle = real.titleSmall
        @JvmField val j: TextStyle = real.bodyLarge
        @JvmField val k: TextStyle = real.bodyMedium
        @JvmField val l: TextStyle = real.bodySmall
        @JvmField val m: TextStyle = real.labelLarge
        @JvmField val n: TextStyle = real.labelMedium
        @JvmField val o: TextStyle = real.labelSmall
    }
}
