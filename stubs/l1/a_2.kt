// Stand-in for androidx.compose.ui.hapticfeedback.HapticFeedback (short name l1.a_2): wraps the real feedback; a(type) = performHapticFeedback(HapticFeedbackType(type)) (0 is LongPress).
package l1

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

class a_2(@JvmField val real: HapticFeedback) {
    fun a(type: Int) = real.performHapticFeedback(HapticFeedbackType(type))
}
