// Stand-in for material3's ModalBottomSheet expand lambda (short name H0.X1_2): launched as a coroutine body, it runs sheetState.expand().
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package H0

import kotlinx.coroutines.CoroutineScope

@Suppress("UNUSED_PARAMETER")
class X1_2(private val sheetState: p3_2, completion: Any?) : suspend (CoroutineScope) -> Unit {
    /** expand(): animates the sheet to Expanded. */
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.real.expand()
    }
}
