/*
 * Maps a HapticStyle to an Android haptic constant and plays it on the view held in the mutable
 * view field; nothing happens while that field is null. Ordinals 3 to 5 use CONFIRM or REJECT only
 * on Android R and later, and fall back to CONTEXT_CLICK or LONG_PRESS on older releases.
 */
package app.haptics

import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.View

/**
 * Performs haptic feedback on the attached view.
 */
class HapticFeedbackHelper {
    var view: View? = null

    /**
     * Triggers the desired [HapticStyle].
     *
     * @param style the desired [HapticStyle].
     */
    fun performHaptic(style: HapticStyle) {
        val view = view ?: return

        // Matching on ordinal ties each effect to the enum's declaration order, so reordering or
        // inserting HapticStyle constants changes which effect a style plays.
        val hapticCode = when (style.ordinal) {
            0 -> HapticFeedbackConstants.CLOCK_TICK
            1 -> HapticFeedbackConstants.CONTEXT_CLICK
            2 -> HapticFeedbackConstants.LONG_PRESS
            3 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                HapticFeedbackConstants.CONFIRM
            } else {
                HapticFeedbackConstants.CONTEXT_CLICK
            }

            4 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                HapticFeedbackConstants.REJECT
            } else {
                HapticFeedbackConstants.LONG_PRESS
            }

            5 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                HapticFeedbackConstants.REJECT
            } else {
                HapticFeedbackConstants.LONG_PRESS
            }

            6 -> HapticFeedbackConstants.KEYBOARD_TAP
            else -> throw NoWhenBranchMatchedException()
        }

        // FLAG_IGNORE_VIEW_SETTING makes the feedback play even when the view has haptic feedback
        // turned off.
        view.performHapticFeedback(
            hapticCode,
            HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
        )
    }
}
