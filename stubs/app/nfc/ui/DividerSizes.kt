// Stand-in for androidx.compose.material3.DividerDefaults (invented name app.nfc.ui.DividerSizes): thickness is the real Thickness, in dp.
package app.nfc.ui

import androidx.compose.material3.DividerDefaults

object DividerSizes {
    val thickness: Float = DividerDefaults.Thickness.value
}
