// Stand-in for foundation layout helpers as the charge screen's lowered code calls them (invented name layout.LayoutExtras): the navigation bars' inset padding and a Box with aligned content.
package layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import lambdas.ComposableBlock
import runtime.Composer

object LayoutExtras {
    /** navigationBarsPadding(). */
    @JvmStatic
    fun insetPadding(modifier: Modifier): Modifier = modifier.navigationBarsPadding()

    /** Box(modifier, contentAlignment) { content() }. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun constrainedBox(modifier: Modifier, alignment: Alignment, content: ComposableBlock, composer: Composer, changed: Int, defaults: Int) {
        Composer.call(composer) { Box(modifier, contentAlignment = alignment) { content.content() } }
    }
}
