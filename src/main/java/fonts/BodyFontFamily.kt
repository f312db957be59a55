package fonts

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import org.jetbrains.compose.resources.Font

/**
 * The font family of titles, body text and labels. It has the regular face only; heavier weights
 * are synthesized from it.
 */
@Composable
fun bodyFontFamily(): FontFamily = FontFamily(
    Font(FontResources.bodyFont, FontWeight.Normal)
)
