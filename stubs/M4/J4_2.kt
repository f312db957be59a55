// Stand-in for a material icon's getter (short name M4.J4_2; the mark of an issued wristband): a() = Icons.Filled.Nfc, the real icon.
package M4

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Nfc

object J4_2 {
    @JvmStatic
    fun a(): androidx.compose.ui.graphics.vector.ImageVector = Icons.Filled.Nfc
}
