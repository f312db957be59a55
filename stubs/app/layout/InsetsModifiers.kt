// Stand-in for androidx.compose.foundation.layout.WindowInsetsPaddingKt (invented name app.layout.InsetsModifiers): consumePadding = the real consumeWindowInsets(paddingValues).
package app.layout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.ui.Modifier

object InsetsModifiers {
    fun consumePadding(modifier: Modifier, padding: PaddingValues): Modifier = modifier.consumeWindowInsets(padding)
}
