// Stand-in for material-icons-extended's cached Icons.Filled.Storefront (invented name widgets.StorefrontIcon): the holder the lowered code builds the icon into on first use.
package widgets

import androidx.compose.ui.graphics.vector.ImageVector

object StorefrontIcon {
    @JvmField
    var cached: ImageVector? = null
}
