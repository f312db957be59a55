// Stand-in for androidx.compose.material3.DropdownMenuItem (invented name app.nfc.ui.MenuItems.item): hands on to the real one.
package app.nfc.ui

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.recomposer.Composer

object MenuItems {
    /**
     * DropdownMenuItem(text, onClick, modifier, leadingIcon, trailingIcon). The lowered call passes no
     * default mask: null and false are the placeholders of the defaulted modifier, icons and enabled, so
     * these keep material3's defaults (an enabled item).
     */
    @Suppress("UNUSED_PARAMETER")
    fun item(
        text: @Composable () -> Unit, onClick: () -> Unit, modifier: Modifier?, enabled: Boolean,
        leadingIcon: (@Composable () -> Unit)?, trailingIcon: (@Composable () -> Unit)?, composer: Composer, changed: Int,
    ) = Composer.call(composer) { DropdownMenuItem(text, onClick, modifier ?: Modifier, leadingIcon, trailingIcon) }
}
