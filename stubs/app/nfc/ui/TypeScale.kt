// Stand-in for material3's Typography (invented name app.nfc.ui.TypeScale): the real typography's heading (titleMedium) and body (bodyMedium) styles.
package app.nfc.ui

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

class TypeScale(@JvmField val real: Typography) {
    val headingStyle: TextStyle get() = real.titleMedium
    val bodyStyle: TextStyle get() = real.bodyMedium
}
