// Stand-in for material3's tooltip dismiss lambda (short name I0.B_2): launched as a coroutine body, it runs tooltipState.dismiss().
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package I0

import kotlinx.coroutines.CoroutineScope

@Suppress("UNUSED_PARAMETER")
class B_2(private val state: H0.k4_2, completion: Any?) : suspend (CoroutineScope) -> Unit {
    /** dismiss(): hides the tooltip. */
    override suspend fun invoke(scope: CoroutineScope) {
        state.real.dismiss()
    }
}
