// Stand-in for androidx.compose.material3.ScaffoldKt (short name H0.Z2_2): a = Scaffold as lowered code calls it, handed on to the real material3 Scaffold.
package H0

import K0.s_2
import S0.d_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object Z2_2 {
    /**
     * Scaffold(modifier, topBar, bottomBar, snackbarHost, floatingActionButton, floatingActionButtonPosition,
     * containerColor, contentColor, contentWindowInsets, content) lowered: colours are packed Color values,
     * the FAB position its Int value, slots are S0.d_2 (or other content objects, or null), and each bit i of
     * `default` means parameter i was left at Scaffold's default.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun a(
        modifier: Modifier?,
        topBar: Any?,
        bottomBar: Any?,
        snackbarHost: Any?,
        floatingActionButton: Any?,
        floatingActionButtonPosition: Int,
        containerColor: Long,
        contentColor: Long,
        contentWindowInsets: WindowInsets?,
        content: Any?,
        composer: s_2,
        changed: Int,
        default: Int,
    ) {
        val empty: @androidx.compose.runtime.Composable () -> Unit = {}
        val mod = if (default and 1 != 0 || modifier == null) Modifier else modifier
        val top = if (default and 2 != 0) empty else d_2.slot0(topBar) ?: empty
        val bottom = if (default and 4 != 0) empty else d_2.slot0(bottomBar) ?: empty
        val snackbar = if (default and 8 != 0) empty else d_2.slot0(snackbarHost) ?: empty
        val fab = if (default and 16 != 0) empty else d_2.slot0(floatingActionButton) ?: empty
        val fabPosition = if (default and 32 != 0) FabPosition.End else when (floatingActionButtonPosition) {
            0 -> FabPosition.Start
            1 -> FabPosition.Center
            3 -> FabPosition.EndOverlay
            else -> FabPosition.End
        }
        val body = d_2.slot1<PaddingValues>(content) ?: throw IllegalArgumentException("Scaffold content is required")
        s_2.call(composer) {
            val container = if (default and 64 != 0) MaterialTheme.colorScheme.background else Color(containerColor.toULong())
            val onContainer = if (default and 128 != 0) contentColorFor(container) else Color(contentColor.toULong())
            val insets = if (default and 256 != 0 || contentWindowInsets == null) ScaffoldDefaults.contentWindowInsets else contentWindowInsets
            Scaffold(
                modifier = mod,
                topBar = top,
                bottomBar = bottom,
                snackbarHost = snackbar,
                floatingActionButton = fab,
                floatingActionButtonPosition = fabPosition,
                containerColor = container,
                contentColor = onContainer,
                contentWindowInsets = insets,
                content = body,
            )
        }
    }
}
