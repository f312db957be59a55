// Stand-in for androidx.compose.material3.TooltipState (short name H0.k4_2): wraps the real state; b() = isVisible.
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package H0

import androidx.compose.material3.TooltipState

class k4_2(@JvmField val real: TooltipState) {
    /** isVisible. */
    fun b(): Boolean = real.isVisible
}
