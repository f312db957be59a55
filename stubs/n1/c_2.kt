// Stand-in for androidx.compose.ui.input.key.KeyEvent_androidKt (short name n1.c_2): d(event) = the event's KeyEventType value (1 KeyUp, 2 KeyDown, 0 Unknown), from the real getType.
package n1

import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

object c_2 {
    @JvmStatic
    fun d(event: android.view.KeyEvent): Int = when (KeyEvent(event).type) {
        KeyEventType.KeyUp -> 1
        KeyEventType.KeyDown -> 2
        else -> 0
    }
}
