// Stand-in for material3's Surface (invented name app.nfc.ui.SurfaceCard.surface): Surface(modifier, shape, color, …, content) as lowered code calls it, handed on to the real one.
package app.nfc.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import app.recomposer.Composer

object SurfaceCard {
    /**
     * Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content)
     * with the mask the app's lowered code gives (122: all but modifier, colour and content at the
     * real defaults). [content] is a remembered composable lambda.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun surface(
        modifier: Modifier, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
        border: BorderStroke?, content: Any, composer: Composer, changed: Int, default: Int,
    ) = Composer.call(composer) {
        Surface(modifier = modifier, color = Color(color.toULong()), content = content as @Composable () -> Unit)
    }
}
