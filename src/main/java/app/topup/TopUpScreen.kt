/*
 * Draws the top-up screen's step indicator and the action buttons for each top-up state.
 * AmountSelector turns one selected index into highlighted circles, connector lines and labels,
 * laid out in two rows that use the same weights so each label sits under its circle.
 * TopUpStateContent picks its buttons by the runtime type of the state and wires each button to a
 * callback supplied by the caller. It holds no state of its own, so what it shows changes only
 * when the caller passes a new state or enabled flag. Every button in it is 56dp tall with 8dp
 * corners.
 */
package app.topup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui2.PaymentState2 as TopUpState
import app.topup.viewmodel.CardBlockedState
import app.topup.viewmodel.IdleState
import app.topup.viewmodel.LoadingState
import app.topup.viewmodel.NoTokensState
import app.topup.viewmodel.UpdatingCard as ProcessingState
import app.topup.viewmodel.ReadyState
import app.topup.viewmodel.TopUpSuccessState
import app.topup.viewmodel.NfcReading as WaitingState

/**
 * Four numbered steps joined by lines, with a label under each.
 * Steps up to [selectedIndex] are highlighted.
 */
@Composable
fun AmountSelector(
    selectedIndex: Int,
    modifier: Modifier
) {
    // The four labels come from string resources. The size of this list alone sets how many steps,
    // connectors and label cells are drawn, and each step shows the number index + 1.
    val amounts = listOf(
        stringResource(2131755746),
        stringResource(2131755744),
        stringResource(2131755745),
        stringResource(2131755743)
    )

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        // In the top row each step gets a cell of weight 1 and each gap gets a connector of weight
        // 0.6, so four steps take 4 + 3 × 0.6 = 5.8 weight units of the row.
        Row(
            verticalAlignment = Alignment.Bottom
        ) {
            // Highlighting is cumulative. With selectedIndex = 1, steps 0 and 1 are filled. A
            // negative index fills none, and any index of 3 or more fills all four.
            amounts.forEachIndexed { index, _ ->
                val isSelected = index <= selectedIndex

                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // The clip comes before the background so the fill is drawn inside the 28dp
                    // circle.
                    Box(
                        modifier = Modifier
                            .size(28.dp)
                            .clip(CircleShape)
                            .background(
                                if (isSelected) MaterialTheme.colorScheme.primary
                                else MaterialTheme.colorScheme.surfaceVariant
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = (index + 1).toString(),
                            color = if (isSelected) MaterialTheme.colorScheme.onPrimary
                            else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                }
                // Connector line to the next step
                if (index < amounts.lastIndex) {
                    // A connector is highlighted only when the step after it is also reached. With
                    // selectedIndex = 1, the line after step 0 is primary, and the lines after
                    // steps 1 and 2 stay surfaceVariant.
                    Box(
                        modifier = Modifier
                            .height(1.dp)
                            .weight(0.6f)
                            .background(
                                if (index < selectedIndex) MaterialTheme.colorScheme.primary
                                else MaterialTheme.colorScheme.surfaceVariant
                            )
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(6.dp))

        // The label row repeats the top row's cells of weight 1 and gaps of weight 0.6, so each
        // label is centred under its circle.
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            amounts.forEachIndexed { index, amount ->
                val isSelected = index <= selectedIndex

                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = amount,
                        color = if (isSelected) MaterialTheme.colorScheme.primary
                        else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                        style = MaterialTheme.typography.labelSmall
                    )
                }
                if (index < amounts.lastIndex) {
                    // This empty spacer takes the connector's weight. Without it the labels would
                    // drift out of line with the circles above.
                    Spacer(modifier = Modifier.weight(0.6f))
                }
            }
        }
    }
}

/** Action buttons for the current top-up state. */
@Composable
fun TopUpStateContent(
    state: TopUpState,
    onStartTopUp: () -> Unit,
    onCancel: () -> Unit,
    onRetry: () -> Unit,
    onDone: () -> Unit,
    onBackToTokens: () -> Unit,
    onSuccessIcon: () -> Unit = { },
    onSuccessDone: () -> Unit = { },
    enabled: Boolean
) {
    // Each branch matches the state's runtime type. IdleState draws nothing, so the area stays
    // empty until the state changes.
    when (state) {
        is IdleState -> Unit
        is LoadingState -> {
            // While loading, the only action is cancelling through onCancel.
            OutlinedButton(
                onClick = onCancel,
                modifier = Modifier.fillMaxWidth(1.0f).height(56.dp),
                shape = RoundedCornerShape(8.dp)
            ) {
                Text("Cancel")
            }
        }
        is ReadyState -> {
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The enabled flag affects only this button. The Back to tokens and Cancel buttons
                // in this state stay clickable whatever its value.
                Button(
                    onClick = onStartTopUp,
                    modifier = Modifier.fillMaxWidth(1.0f).height(56.dp),
                    enabled = enabled,
                    shape = RoundedCornerShape(8.dp)
                ) {
                    Text("Top up")
                }
                // The two secondary buttons split the row width equally through weight 1 each,
                // with 12dp between them.
                Row(
                    modifier = Modifier.fillMaxWidth(1.0f),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    OutlinedButton(
                        onClick = onBackToTokens,
                        modifier = Modifier.weight(1.0f).height(56.dp),
                        shape = RoundedCornerShape(8.dp)
                    ) {
                        Text("Back to tokens")
                    }
                    OutlinedButton(
                        onClick = onCancel,
                        modifier = Modifier.weight(1.0f).height(56.dp),
                        shape = RoundedCornerShape(8.dp)
                    ) {
                        Text("Cancel")
                    }
                }
            }
        }
        is WaitingState -> {
            // This state offers the same single Cancel action as LoadingState.
            OutlinedButton(
                onClick = onCancel,
                modifier = Modifier.fillMaxWidth(1.0f).height(56.dp),
                shape = RoundedCornerShape(8.dp)
            ) {
                Text("Cancel")
            }
        }
        is ProcessingState -> {
            // The button is disabled and has an empty handler, so no callback can fire while this
            // state is shown.
            Button(
                onClick = { },
                modifier = Modifier.fillMaxWidth(1.0f).height(56.dp),
                enabled = false,
                shape = RoundedCornerShape(8.dp)
            ) {
                Text("Please wait")
            }
        }
        is TopUpSuccessState -> {
            // onDone is separate from onSuccessDone, which is used only in the CardBlockedState
            // branch.
            Button(
                onClick = onDone,
                modifier = Modifier.fillMaxWidth(1.0f).height(56.dp),
                shape = RoundedCornerShape(8.dp)
            ) {
                Text("Done")
            }
        }
        is NoTokensState -> {
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Retry calls onRetry, and the caller decides what a new attempt does. Cancel
                // below calls the same onCancel as the other states.
                Button(
                    onClick = onRetry,
                    modifier = Modifier.fillMaxWidth(1.0f).height(56.dp),
                    shape = RoundedCornerShape(8.dp)
                ) {
                    Text("Retry")
                }
                OutlinedButton(
                    onClick = onCancel,
                    modifier = Modifier.fillMaxWidth(1.0f).height(56.dp),
                    shape = RoundedCornerShape(8.dp)
                ) {
                    Text("Cancel")
                }
            }
        }
        is CardBlockedState -> {
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // onSuccessIcon and onSuccessDone default to empty lambdas. If the caller leaves
                // them out, these two buttons still render but do nothing when tapped.
                Button(
                    onClick = onSuccessIcon,
                    modifier = Modifier.fillMaxWidth(1.0f).height(56.dp),
                    shape = RoundedCornerShape(8.dp)
                ) {
                    Text("Check balance")
                }
                OutlinedButton(
                    onClick = onSuccessDone,
                    modifier = Modifier.fillMaxWidth(1.0f).height(56.dp),
                    shape = RoundedCornerShape(8.dp)
                ) {
                    Text("Done")
                }
            }
        }
    }
}
