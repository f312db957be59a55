// Stand-in for androidx.compose.material3.IconKt (invented name material.Icons): Icon(imageVector, contentDescription, modifier, tint).
package material

import androidx.compose.material3.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import graphics.Colors
import runtime.Composer

object Icons {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun icon(vector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) {
        Composer.call(composer) { Icon(vector, contentDescription, modifier ?: Modifier, Colors.of(tint)) }
    }
}
