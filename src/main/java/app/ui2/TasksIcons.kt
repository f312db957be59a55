package app.ui2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp

object TasksIcons {
    // Built on first use, then reused.
    @JvmField
    var walletIconCache: ImageVector? = null

    /**
     * The icon of the wallet sync action: two arrows turning in a circle (24 by 24 viewport).
     */
    fun walletIcon(): ImageVector {
        walletIconCache?.let { return it }
        val result = ImageVector.Builder(
            name = "Filled.WalletSync", defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f
        ).addPath(
            pathData = addPathNodes(
                "M12,4V1L8,5l4,4V6c3.31,0 6,2.69 6,6 0,1.01 -0.25,1.97 -0.7,2.8l1.46,1.46" +
                    "C19.54,15.03 20,13.57 20,12c0,-4.42 -3.58,-8 -8,-8z" +
                    "M12,18c-3.31,0 -6,-2.69 -6,-6 0,-1.01 0.25,-1.97 0.7,-2.8L5.24,7.74" +
                    "C4.46,8.97 4,10.43 4,12c0,4.42 3.58,8 8,8v3l4,-4 -4,-4v3z"
            ),
            fill = SolidColor(Color.Black),
        ).build()
        walletIconCache = result
        return result
    }
}
