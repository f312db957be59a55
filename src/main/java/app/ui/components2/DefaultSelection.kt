package app.ui.components2

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.PointOfSale
import androidx.compose.material.icons.filled.ReceiptLong
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Place
import androidx.compose.material.icons.outlined.PointOfSale
import androidx.compose.material.icons.outlined.ReceiptLong
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.ui.graphics.vector.ImageVector
import app.R

/**
 * The destinations of the main screens' navigation bar (RoleNavigationBar), in bar order. Center is
 * the charge screen, drawn as the raised action button over its slot; the fourth destination is
 * offered to staff roles only.
 */
enum class DefaultSelection(
    val route: String,
    val icon: ImageVector,
    val selectedIcon: ImageVector,
    @StringRes val labelRes: Int,
) {
    Transactions("transactions_screen", Icons.Outlined.ReceiptLong, Icons.Filled.ReceiptLong, R.string.nav_transactions),
    Venue("venue_screen", Icons.Outlined.Place, Icons.Filled.Place, R.string.nav_venue),
    Center("charge_screen", Icons.Outlined.PointOfSale, Icons.Filled.PointOfSale, R.string.nav_charge),
    Terminal("terminal_screen", Icons.Outlined.Home, Icons.Filled.Home, R.string.nav_terminal),
    Settings("settings_screen", Icons.Outlined.Settings, Icons.Filled.Settings, R.string.nav_settings),
}
