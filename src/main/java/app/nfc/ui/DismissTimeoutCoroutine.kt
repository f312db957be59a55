/*
 * Waits for a delay derived from the dialog's timeout level, adjusted through the accessibility
 * manager, and then dismisses the dialog. A null dialog makes the coroutine return at once without
 * waiting.
 */
package app.nfc.ui

import android.os.Build
import ui.imagecache.IllegalStateError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import platform.AccessibilityUtils
import platform.AndroidTimeoutProvider
import platform.TimeoutProvider

class DismissTimeoutCoroutine(
    val dialog: TimeoutDialog?,
    val timeoutProvider: TimeoutProvider?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (dialog != null) {
            val type = dialog.config().timeoutLevel
            val hasAction = dialog.config().actionLabel != null
            // Ordinal 0 gives 4000 ms, 1 gives 10000 ms and 2 gives Long.MAX_VALUE; any other
            // ordinal throws IllegalStateError.
            val timeout: Long = when (type.ordinal) {
                0 -> 4000L
                1 -> 10000L
                2 -> {
                    Long.MAX_VALUE
                }
                else -> throw IllegalStateError(0)
            }
            // Paths that never assign this keep Long.MAX_VALUE. For example, below API 29 with an
            // action label and touch exploration on, even the 4000 ms level waits without end.
            var updatedTimeout = Long.MAX_VALUE
            if (timeoutProvider != null) {
                // This cast throws if the provider is a different TimeoutProvider type.
                val provider = timeoutProvider as AndroidTimeoutProvider
                if (timeout < Int.MAX_VALUE) {
                   // Content flags: icons and text, plus controls when an action is shown.
                   val flags = if(hasAction) 7 else 3
                   val manager = provider.manager
                   if (Build.VERSION.SDK_INT >= 29) {
                       val recommended = AccessibilityUtils.getRecommendedTimeout(manager, timeout.toInt(), flags)
                       // If the recommended value is Int.MAX_VALUE, the wait stays at
                       // Long.MAX_VALUE.
                       if (recommended != Int.MAX_VALUE) {
                           updatedTimeout = recommended.toLong()
                       }
                   } else if (!hasAction || !manager.isTouchExplorationEnabled) {
                       updatedTimeout = timeout
                   }
                } else {
                    updatedTimeout = timeout
                }
            } else {
                updatedTimeout = timeout
            }
            delay(updatedTimeout)
            dialog.dismiss()
        }
    }
}
