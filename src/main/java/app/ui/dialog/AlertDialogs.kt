@file:JvmName("AlertDialogs")

package app.ui.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import app.ui.design.HapticType

/**
 * Feedback action run by [ActionButton] before its own click handler.
 */
val LocalHapticClick = staticCompositionLocalOf<() -> Unit> { {} }

/**
 * Top app bar with a title, optional secondary lines, an optional back action and action slots.
 * Buttons inside the action slots receive the haptic feedback through [LocalHapticClick].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AlertDialog(
    modifier: Modifier = Modifier,
    title: String,
    text: String? = null,
    label: String? = null,
    icon: WindowInsets = WindowInsets.systemBars.union(WindowInsets.displayCutout),
    onClick: (() -> Unit)?,
    positiveButton: (@Composable () -> Unit)? = null,
    negativeButton: (@Composable () -> Unit)? = null,
    neutralButton: (@Composable () -> Unit)? = null,
    shape: HapticType = HapticType.Selection,
) {
    val hapticFeedback = LocalHapticFeedback.current
    // The state object stays the same across recompositions and always holds the latest [shape].
    // The remembered haptic lambda therefore reads the current strength at click time without
    // being rebuilt.
    val currentStrength = rememberUpdatedState(shape)
    // Back icon is only shown when a back action exists.
    val backIcon: (@Composable () -> Unit)? = remember(onClick) {
        if (onClick != null) {
            { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
        } else {
            null
        }
    }
    // Soft maps to TextHandleMove and every other strength to LongPress. Keeping this lambda
    // stable avoids recomposing the actions subtree, which reads it through a static composition
    // local.
    val performHaptic: () -> Unit = remember(currentStrength, hapticFeedback) {
        {
            hapticFeedback.performHapticFeedback(
                if (currentStrength.value == HapticType.Selection) {
                    HapticFeedbackType.TextHandleMove
                } else {
                    HapticFeedbackType.LongPress
                }
            )
        }
    }
    TopAppBar(
        title = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The neutral slot sits to the left of the title lines inside the title area, not
                // among the actions.
                neutralButton?.invoke()
                Column {
                    Text(title)
                    if (text != null) {
                        Text(text, style = MaterialTheme.typography.bodySmall)
                    }
                    if (label != null) {
                        Text(label, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        },
        modifier = modifier,
        navigationIcon = {
            if (backIcon != null && onClick != null) {
                // Feedback runs before the back action, in the same order [ActionButton] uses.
                IconButton(onClick = {
                    performHaptic()
                    onClick()
                }) {
                    backIcon()
                }
            }
        },
        actions = {
            CompositionLocalProvider(LocalHapticClick provides performHaptic) {
                // Buttons in these slots read performHaptic from [LocalHapticClick]. Outside this
                // provider they get the default no-op.
                positiveButton?.invoke()
                negativeButton?.invoke()
            }
        },
        windowInsets = icon,
        colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.surface),
    )
}

/**
 * Icon button that runs the current [LocalHapticClick] feedback before [onClick].
 *
 * @param onClick action executed on button click.
 * @param positiveActionState whether the button is enabled.
 * @param content content composable on the button.
 */
@Composable
fun ActionButton(
    onClick: () -> Unit,
    positiveActionState: Boolean = true,
    content: @Composable () -> Unit,
) {
    val clickFeedback = LocalHapticClick.current
    // Keyed on both inputs, so a new onClick or different provided feedback rebuilds the handler.
    // Feedback always runs first, then onClick.
    val handleClick: () -> Unit = remember(clickFeedback, onClick) {
        {
            clickFeedback()
            onClick()
        }
    }
    // When positiveActionState is false the button ignores clicks, so neither feedback nor onClick
    // runs.
    IconButton(
        onClick = handleClick,
        enabled = positiveActionState,
    ) {
        content()
    }
}

/**
 * [AlertDialog] as lowered code calls it: (modifier, title, text, label, icon, onClick, the three
 * button slots, shape, composer, changed, changed1, default); a null argument takes the default.
 */
@Suppress("UNUSED_PARAMETER")
fun AlertDialog(
    modifier: Modifier?, title: String, text: String?, label: String?, icon: WindowInsets?, onClick: Ha.a_2?,
    positiveButton: Any?, negativeButton: Any?, neutralButton: Any?, shape: HapticType?,
    composer: K0.s_2, changed: Int, changed1: Int, default: Int,
) {
    K0.s_2.call(composer) {
        AlertDialog(
            modifier ?: Modifier, title, text, label, icon ?: WindowInsets.systemBars.union(WindowInsets.displayCutout),
            onClick?.let { callback -> { callback() } }, S0.d_2.slot0(positiveButton), S0.d_2.slot0(negativeButton),
            S0.d_2.slot0(neutralButton), shape ?: HapticType.Selection,
        )
    }
}
