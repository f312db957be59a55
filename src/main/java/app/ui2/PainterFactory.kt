package app.ui2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons that the scanner's overlay draws. */
object PainterFactory {
    /** The mark shown over the scan area once a code is taken. */
    val scanIcon: ImageVector get() = Icons.Filled.QrCodeScanner
}
