// Stand-in for androidx.compose.material3.FilterChipDefaults (invented name material.ChipDefaults): filterChipColors and filterChipBorder from packed colours.
package material

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.SelectableChipColors
import androidx.compose.ui.unit.dp
import graphics.Colors
import runtime.Composer

object ChipDefaults {
    @JvmStatic
    fun colors(container: Long, label: Long, selectedContainer: Long, selectedLabel: Long, composer: Composer): SelectableChipColors =
        Composer.call(composer) {
            FilterChipDefaults.filterChipColors(
                containerColor = Colors.of(container),
                labelColor = Colors.of(label),
                selectedContainerColor = Colors.of(selectedContainer),
                selectedLabelColor = Colors.of(selectedLabel),
            )
        }

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun border(selected: Boolean, borderColor: Long, selectedBorderColor: Long, width: Float, selectedWidth: Float, composer: Composer, changed: Int): BorderStroke =
        Composer.call(composer) {
            FilterChipDefaults.filterChipBorder(
                enabled = true,
                selected = selected,
                borderColor = Colors.of(borderColor),
                selectedBorderColor = Colors.of(selectedBorderColor),
                borderWidth = width.dp,
                selectedBorderWidth = selectedWidth.dp,
            )
        }
}
