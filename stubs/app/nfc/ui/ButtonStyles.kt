// Stand-in for material3's ButtonDefaults (invented name app.nfc.ui.ButtonStyles): the real content padding, and button colours with a given container colour, its content in the colour the scheme gives for it (the surface colour for a content colour such as onSurface, which the scheme maps to none).
package app.nfc.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.contentColorFor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import app.recomposer.Composer

object ButtonStyles {
    val contentPadding: PaddingValues = ButtonDefaults.ContentPadding

    /** ButtonDefaults.buttonColors(containerColor, contentColor), the container colour packed as lowered code passes it. */
    fun colorsFor(containerColor: Long, composer: Composer): ButtonColors = Composer.call(composer) {
        val container = Color(containerColor.toULong())
        val scheme = MaterialTheme.colorScheme
        ButtonDefaults.buttonColors(containerColor = container, contentColor = scheme.contentColorFor(container).takeOrElse { scheme.surface })
    }
}
