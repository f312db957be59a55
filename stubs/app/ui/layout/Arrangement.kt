// Stand-in for androidx.compose.foundation.layout.Arrangement (invented name app.ui.layout.Arrangement): the real arrangements, spacedBy in dp.
package app.ui.layout

import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.Arrangement as RealArrangement

object Arrangement {
    val SpaceBetween: RealArrangement.HorizontalOrVertical = RealArrangement.SpaceBetween
    val Top: RealArrangement.Vertical = RealArrangement.Top

    fun spacedBy(space: Float): RealArrangement.HorizontalOrVertical = RealArrangement.spacedBy(Dp(space))
}
