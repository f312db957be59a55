// Stand-in for collectIsPressedAsState's collecting coroutine (short name g0.q_2): follows the source's presses and keeps [pressed] true while one is held, as the real one does.
package g0

import androidx.compose.foundation.interaction.PressInteraction
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
class q_2(private val source: l_2, private val pressed: K0.c0_2, completion: Any?) : Ha.e_2 {
    /** invoke(scope, continuation), as LaunchedEffect runs a suspend lambda. */
    override fun invoke(p1: Any?, p2: Any?): Any? = (suspend {
        val presses = mutableListOf<PressInteraction.Press>()
        source.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> presses.add(interaction)
                is PressInteraction.Release -> presses.remove(interaction.press)
                is PressInteraction.Cancel -> presses.remove(interaction.press)
            }
            pressed.value = presses.isNotEmpty()
        }
    }).startCoroutineUninterceptedOrReturn(p2 as Continuation<Unit>)
}
