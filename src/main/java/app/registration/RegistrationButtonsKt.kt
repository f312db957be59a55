/*
 * Builds the Compose pieces of a registration screen: a row showing an icon beside a label and
 * value, a set of action buttons picked from the current registration state, and a four-step
 * progress indicator. RegistrationActions keeps no state of its own. It reads the state it is
 * given and sends every click to one of the callbacks the caller passes in. To change the buttons,
 * the caller must recompose it with a new state. StepIndicator draws two rows with the same
 * 1f/0.6f weight pattern, so the step titles line up under the numbered circles.
 */
package app.registration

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
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.platform.containerSize
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.AppIcon
import app.icons.IconVariant
import app.icons.style.IconWeight
import app.R
import app.registration3.DefaultSelection
import app.registration3.IdleState
import app.registration3.LoadingState
import app.registration3.NameErrorState
import app.registration3.PhoneErrorState
import app.registration3.ReadyState
import app.registration3.RegistrationFailedState
import app.registration3.RegistrationState
import app.registration3.RegistrationSuccess
import app.registration3.WaitingForCardState
import app.registration3.WristbandErrorState

/**
 * Shows an icon at 20dp, followed by a column with a dimmed label above a full-colour value. The
 * icon and the label both use onSurface at 70% alpha, so they recede behind the value. The
 * arguments to AppIcon are passed by position, in the order that function declares them.
 */
@Composable
fun LabeledValueRow(
    icon: ImageVector,
    label: String,
    value: String
) {
    // The 12dp gap separates the icon from the text. Vertical centring keeps the single icon level
    // with the middle of the two stacked texts.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppIcon(
            icon,
            Modifier.size(20.dp),
            IconVariant.Standard,
            IconWeight.Medium,
            false,
            null,
            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)
        )
        // weight(1f) gives the column all the width left after the icon and the gap. A long value
        // therefore stays inside the row instead of pushing the icon out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = label,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                style = MaterialTheme.typography.labelSmall,
            )
            Text(
                text = value,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
/**
 * Picks a layout from the type of state. isNextEnabled is read only in the IdleState branch, and
 * onGoBack is called only from WaitingForCardState. The Done buttons in NameErrorState,
 * RegistrationFailedState, DefaultSelection, PhoneErrorState and WristbandErrorState all call
 * onExit. Only RegistrationSuccess sends Done to onDone.
 */
@Composable
fun RegistrationActions(
    state: RegistrationState,
    onSubmit: () -> Unit,
    onGoBack: () -> Unit,
    onExit: () -> Unit,
    onRetry: () -> Unit,
    onRetryApi: () -> Unit,
    onChangeEmail: () -> Unit,
    onReTapWristband: () -> Unit,
    onDone: () -> Unit,
    isNextEnabled: Boolean
) {
    when (state) {
        is IdleState -> {
            // The window height comes from LocalWindowInfo in pixels and is converted to dp with
            // the current density. It is measured again each time this branch recomposes, so a
            // resize can switch the layout.
            val windowInfo = LocalWindowInfo.current
            val density = LocalDensity.current
            // Example: a container 1600px tall at density 2.0 gives 800dp, which is compact, so
            // the buttons sit side by side. The same 1600px at density 1.5 gives about 1067dp, so
            // they stack.
            val containerHeightDp = with(density) { windowInfo.containerSize.height.toDp() }
            // Side-by-side buttons when the window is less than 850dp tall, stacked otherwise
            val isCompactHeight = containerHeightDp < 850.dp
            // The compact branch puts Back on the left and Next on the right, each taking half the
            // row. The stacked branch reverses the order, with Next on top, and both buttons are
            // full width.
            if (isCompactHeight) {
                // The test tag lets UI tests check which of the two layouts was chosen. The
                // vertical layout carries its own tag.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("registration_actions_horizontal"),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    OutlinedButton(
                        onClick = onExit,
                        modifier = Modifier
                            .weight(1f)
                            .height(56.dp),
                        shape = RoundedCornerShape(8.dp),
                        content = {
                            Text(
                                text = stringResource(R.string.back)
                            )
                        }
                    )

                    // When isNextEnabled is false, the Button does not react to taps, so onSubmit
                    // cannot be called until the caller enables it.
                    Button(
                        onClick = onSubmit,
                        modifier = Modifier
                            .weight(1f)
                            .height(56.dp),
                        enabled = isNextEnabled,
                        shape = RoundedCornerShape(8.dp),
                        content = {
                            Text(
                                text = stringResource(R.string.next)
                            )
                        }
                    )
                }
            } else {
                // The stacked layout is used when the container is 850dp or taller.
                Column(
                    modifier = Modifier.testTag("registration_actions_vertical"),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // The same Next button as in the compact row, with the same enabled rule. It
                    // is sized by fillMaxWidth instead of a weight because it sits in a Column.
                    Button(
                        onClick = onSubmit,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(56.dp),
                        enabled = isNextEnabled,
                        shape = RoundedCornerShape(8.dp),
                        content = {
                            Text(
                                text = stringResource(R.string.next)
                            )
                        }
                    )

                    OutlinedButton(
                        onClick = onExit,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(56.dp),
                        shape = RoundedCornerShape(8.dp),
                        content = {
                            Text(
                                text = stringResource(R.string.back)
                            )
                        }
                    )
                }
            }
        }
        is WaitingForCardState -> {
            // While waiting for a card, the only action is going back, through onGoBack.
            OutlinedButton(
                onClick = onGoBack,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                shape = RoundedCornerShape(8.dp),
                content = {
                    Text(
                        text = stringResource(R.string.go_back)
                    )
                }
            )
        }
        is ReadyState -> {
            // This button is disabled and has an empty click handler, so it acts as a prompt
            // telling the user to tap the wristband. No callback can fire from it.
            Button(
                onClick = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                enabled = false,
                shape = RoundedCornerShape(8.dp),
                content = {
                    Text(
                        text = stringResource(R.string.tap_wristband)
                    )
                }
            )
        }
        is LoadingState -> {
            // The LoadingState button works the same way: it is a disabled status label that shows
            // a processing message while no action is possible.
            Button(
                onClick = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                enabled = false,
                shape = RoundedCornerShape(8.dp),
                content = {
                    Text(
                        text = stringResource(R.string.processing)
                    )
                }
            )
        }
        is RegistrationSuccess -> {
            // Only the success state sends its Done button to onDone, not onExit.
            Button(
                onClick = onDone,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                shape = RoundedCornerShape(8.dp),
                content = {
                    Text(
                        text = stringResource(R.string.done)
                    )
                }
            )
        }
        is NameErrorState -> {
            // In NameErrorState, the primary button shows the re-tap wristband text but calls
            // onRetry. WristbandErrorState sends the same text to onReTapWristband instead.
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Button(
                    onClick = onRetry,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    shape = RoundedCornerShape(8.dp),
                    content = {
                        Text(
                            text = stringResource(R.string.re_tap_wristband)
                        )
                    }
                )

                // The secondary button is labelled Done but leaves through onExit.
                OutlinedButton(
                    onClick = onExit,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    shape = RoundedCornerShape(8.dp),
                    content = {
                        Text(
                            text = stringResource(R.string.done)
                        )
                    }
                )
            }
        }
        is RegistrationFailedState -> {
            // After a failed registration, the primary button calls onRetryApi and the outlined
            // Done button calls onExit.
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Button(
                    onClick = onRetryApi,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    shape = RoundedCornerShape(8.dp),
                    content = {
                        Text(
                            text = stringResource(R.string.retry)
                        )
                    }
                )

                OutlinedButton(
                    onClick = onExit,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    shape = RoundedCornerShape(8.dp),
                    content = {
                        Text(
                            text = stringResource(R.string.done)
                        )
                    }
                )
            }
        }
        is DefaultSelection -> {
            // DefaultSelection offers only a single Done button, wired to onExit.
            OutlinedButton(
                onClick = onExit,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                shape = RoundedCornerShape(8.dp),
                content = {
                    Text(
                        text = stringResource(R.string.done)
                    )
                }
            )
        }
        is PhoneErrorState -> {
            // In PhoneErrorState, the primary button calls onChangeEmail. Done calls onExit.
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Button(
                    onClick = onChangeEmail,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    shape = RoundedCornerShape(8.dp),
                    content = {
                        Text(
                            text = stringResource(R.string.change_email)
                        )
                    }
                )

                OutlinedButton(
                    onClick = onExit,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    shape = RoundedCornerShape(8.dp),
                    content = {
                        Text(
                            text = stringResource(R.string.done)
                        )
                    }
                )
            }
        }
        is WristbandErrorState -> {
            // In WristbandErrorState, the primary button calls onReTapWristband. Done calls
            // onExit.
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Button(
                    onClick = onReTapWristband,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    shape = RoundedCornerShape(8.dp),
                    content = {
                        Text(
                            text = stringResource(R.string.re_tap_wristband)
                        )
                    }
                )

                OutlinedButton(
                    onClick = onExit,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    shape = RoundedCornerShape(8.dp),
                    content = {
                        Text(
                            text = stringResource(R.string.done)
                        )
                    }
                )
            }
        }
    }
}


@Composable
fun StepIndicator(
    currentStep: Int,
    modifier: Modifier
) {
    // The order of this list sets each step's displayed number and the index that currentStep
    // refers to. The last title uses the same done string as the button labels.
    val steps = listOf(
        stringResource(R.string.personal_details),
        stringResource(R.string.select_package),
        stringResource(R.string.tap),
        stringResource(R.string.done)
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Numbered circles joined by connector lines
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Each step takes a Box of weight 1f, and every step except the last is followed by a
            // line of weight 0.6f. Four steps give a total weight of 4 + 3 × 0.6 = 5.8. Each
            // circle slot gets 1/5.8 of the row's width and each line gets 0.6/5.8.
            steps.forEachIndexed { index, _ ->
                val isCompleteOrActive = index <= currentStep
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // The circle is a fixed 28dp, centred in its weighted slot, so its size does
                    // not depend on the width of the row.
                    Box(
                        modifier = Modifier
                            .size(28.dp)
                            .clip(CircleShape)
                            .background(
                                if (isCompleteOrActive) MaterialTheme.colorScheme.primary
                                else MaterialTheme.colorScheme.surfaceVariant
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The index is zero-based, so the shown number is index + 1, and the first
                        // step reads 1.
                        Text(
                            text = (index + 1).toString(),
                            color = if (isCompleteOrActive) MaterialTheme.colorScheme.onPrimary
                            else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                }
                // The line is skipped after the last index, so four steps produce three
                // connectors.
                if (index < steps.lastIndex) {
                    // The test is a strict less-than, so the line leading into the current step is
                    // primary and the line leaving it is not.
                    val lineColor =
                        if (index < currentStep) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant
                    Box(
                        modifier = Modifier
                            .height(1.dp)
                            .weight(.6f)
                            .background(lineColor)
                    )
                }
            }
        }
        // Leaves 6dp between the circles and their titles.
        Spacer(modifier = Modifier.height(6.dp))
        // Step titles, spaced to line up with the circles above
        Row {
            // This row repeats the 1f slot and 0.6f gap pattern, with empty spacers in place of
            // the lines, so each title centres under its circle. Changing the weights in one row
            // without the other would misalign the titles.
            steps.forEachIndexed { index, stepText ->
                val isCompleteOrActive = index <= currentStep
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // Titles use the same index <= currentStep rule as the circles, in primary
                    // colour or dimmed onSurface.
                    Text(
                        text = stepText,
                        color = if (isCompleteOrActive) MaterialTheme.colorScheme.primary
                        else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                        style = MaterialTheme.typography.labelSmall
                    )
                }
                if (index < steps.lastIndex) {
                    Spacer(modifier = Modifier.weight(.6f))
                }
            }
        }
    }
}
