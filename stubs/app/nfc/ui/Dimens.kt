// Stand-in for material3's DividerDefaults (invented name app.nfc.ui.Dimens): the real divider thickness, in dp.
package app.nfc.ui

import androidx.compose.material3.DividerDefaults

object Dimens {
    val dividerThickness: Float = DividerDefaults.Thickness.value
}
