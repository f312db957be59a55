// Stand-in for material3's ButtonDefaults (invented name app.nfc.ui.ButtonStyles): the real content padding, and button colours with a given container colour.
package app.nfc.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.graphics.Color
import app.recomposer.Composer

object ButtonStyles {
    val contentPadding: PaddingValues = ButtonDefaults.ContentPadding

    /** ButtonDefaults.buttonColors(containerColor), the colour packed as lowered code passes it. */
    fun colorsFor(containerColor: Long, composer: Composer): ButtonColors =
        Composer.call(composer) { ButtonDefaults.buttonColors(containerColor = Color(containerColor.toULong())) }
}
