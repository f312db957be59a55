/*
 * Shows an action button above a card that can be hidden with an animation, inside a padded
 * column. Both read one shared boolean state. Clicking the button sets that state to false, which
 * plays the card's fade-out and shrink.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import attestation.challenge.MasterSecretState
import auth.UserRoleValue
import app.charge.ui.CardLambda

/**
 * The button's onClick is the only place that writes visibleState, and it only ever sets it to
 * false. Showing the card again is left to whoever owns the state.
 */
@Composable
fun ColumnScope.CardContent(
    state: MasterSecretState,
    visibleState: MutableState<Boolean>,
    role: UserRoleValue,
    label: String,
    expanded: Boolean,
    onDismiss: () -> Unit
) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The button gets the current visibility as a plain value, so it recomposes whenever
            // the shared state changes.
            ActionButtonForState(
                state = state,
                visible = visibleState.value,
                onClick = { visibleState.value = false }
            )

            // The enter and exit animations are each two transitions joined with "+", so they run
            // together. For example, on hiding, the card fades out while its height collapses.
            AnimatedVisibility(
                visible = visibleState.value,
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically()
            ) {
                CardLambda(
                    state = state,
                    role = role,
                    label = label,
                    expanded = expanded,
                    onDismiss = onDismiss
                )
            }
        }
    }
