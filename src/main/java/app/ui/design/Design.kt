package app.ui.design

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp

/** The gaps of the keypad's grid. */
object Spacing {
    val gap = 8.dp
}

/** The sizes of the app's controls. */
object ComponentSizes {
    val iconButton = 56.dp
}

/** The haptics the app plays: a light one for a selection, a strong one for a long press. */
enum class HapticType(val feedback: HapticFeedbackType) {
    Selection(HapticFeedbackType.TextHandleMove),
    Strong(HapticFeedbackType.LongPress),
}

/** Plays the app's haptics on the platform's haptic feedback. */
class Haptics(private val feedback: HapticFeedback) {
    fun perform(type: HapticType) = feedback.performHapticFeedback(type.feedback)
}

@Composable
fun rememberHaptics(): Haptics {
    val feedback = LocalHapticFeedback.current
    return remember(feedback) { Haptics(feedback) }
}
