// Stand-in for androidx.compose.material3.AppBarKt (short name H0.r_2): b = TopAppBar(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors) as lowered code calls it, handed on to material3's.
package H0

import K0.s_2
import S0.d_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object r_2 {
    /**
     * TopAppBar lowered: slots are S0.d_2 (or other content objects, or null), expandedHeight is in dp,
     * and each bit i of `default` means parameter i was left at TopAppBar's default.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun b(
        title: Any, modifier: Modifier?, navigationIcon: Any?, actions: Any?, expandedHeight: Float,
        windowInsets: WindowInsets?, colors: TopAppBarColors?, composer: s_2, changed: Int, default: Int,
    ) {
        val titleSlot = d_2.slot0(title)!!
        val noNavigation: @Composable () -> Unit = {}
        val noActions: @Composable RowScope.() -> Unit = {}
        val navigation = d_2.slot0(navigationIcon) ?: noNavigation
        val actionsSlot = d_2.slot1<RowScope>(actions) ?: noActions
        s_2.call(composer) {
            TopAppBar(
                title = titleSlot,
                modifier = modifier ?: Modifier,
                navigationIcon = navigation,
                actions = actionsSlot,
                expandedHeight = if (default and 16 != 0) TopAppBarDefaults.TopAppBarExpandedHeight else expandedHeight.dp,
                windowInsets = windowInsets ?: TopAppBarDefaults.windowInsets,
                colors = colors ?: TopAppBarDefaults.topAppBarColors(),
            )
        }
    }
}
