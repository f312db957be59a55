// Stand-in for material3's Icon(ImageVector) as lowered code calls it (invented name app.nfc.ui.Icon): the tint packed, handed on to the real one.
package app.nfc.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.recomposer.Composer

@Suppress("UNUSED_PARAMETER")
fun Icon(icon: ImageVector, contentDescription: String?, modifier: Modifier, tint: Long, composer: Composer, changed: Int, default: Int) =
    Composer.call(composer) { androidx.compose.material3.Icon(icon, contentDescription, modifier, Color(tint.toULong())) }
