// Stand-in for the clickable node's key-press cancel coroutine (short name d0.l_2): emits PressInteraction.Cancel(press) to the node's interaction source, if it has one.
package d0

import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.CoroutineScope

@Suppress("UNUSED_PARAMETER")
class l_2(private val node: q_2, private val press: g0.n_2, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        node.s?.emit(PressInteraction.Cancel(press.real))
    }
}
