package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/** The shared screen parts that the lowered bodies call with the composer passed by hand. */
object ScreenComponents {
    /**
     * A row with [label] at the start and [value] at the end. Bit 2 of [default] leaves the value's
     * colour at the theme's text colour; otherwise it is [color] (packed).
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun InfoRow(label: String, value: String, color: Long, composer: Any?, changed: Int, default: Int) {
        K0.s_2.call(composer) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(label, style = MaterialTheme.typography.bodyMedium)
                Text(
                    value,
                    color = if (default and 4 == 0) Color(color.toULong()) else Color.Unspecified,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}
