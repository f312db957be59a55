/*
 * Draws the payment screen's Compose pieces: action buttons chosen by the payment state type, the
 * iPhone waiting button with its Bluetooth and lock hints, a two-step progress stepper, and a
 * bottom sheet that shows a QR code. showActionButtons branches on the PaymentState subtype and,
 * while awaiting the card, nests showPaymentWaitingButton. showQrSheet wraps showQrSheetContent,
 * which lays out numbered instructions through showInstructionStep and hands the QR state to
 * showQrCode. Button and close-icon content comes from file-level lambdas built once when the
 * file's values are initialised and reused on every recomposition. Apart from the sheet's
 * remembered expansion state, what is shown comes from the arguments, and callbacks pass straight
 * through to clickable elements.
 */
package app.payment.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.BluetoothDisabled
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.R
import app.payment2.CardBlocked
import app.payment2.PaymentFailed as PaymentStatus
import app.payment2.PaymentSuccess
import app.payment2.AwaitingCard as PaymentWaiting
import app.payment2.PaymentIdle as ResultState
import app.qr.QrBitmap
import app.qr.QrEmpty
import app.qr.QrError
import app.qr.QrLoading
import app.qr.QrRegenerating
import app.ble.gattserver.qr.BleQrState as QrState
import app.payment.ui.sheetCloseContent as ComposeContentLambda
import app.payment.ui.paymentButtonContent as ButtonPreviewSlots
import app.ui2.PaymentState
import iphone.ScreenState
import iphone.PayWithIphoneButtonState as WaitingState
import app.waiting.WaitingStateBluetooth
import app.waiting.WaitingStateButton
import app.waiting.WaitingStateLocked

/**
 * Draws the step number inside the filled circle of showInstructionStep, using the theme's
 * background color so the digit reads against the primary-colored circle behind it.
 */
@Composable
private fun ActionContent(step: Int) {
    val palette = MaterialTheme.colorScheme
    val typography = MaterialTheme.typography
    Text(
        text = step.toString(),
        style = typography.labelSmall,
        color = palette.background,
        textAlign = TextAlign.Center
    )
}

/**
 * One instruction row: a 24dp primary circle holding the step number, a 12dp gap, then the
 * resource text carrying its own test tag so tests can find each step. The number and the text are
 * passed separately, so nothing here ties the number shown to the text beside it.
 */
@Composable
private fun showInstructionStep(step: Int, textRes: Int, testTag: String) {
    val palette = MaterialTheme.colorScheme
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Surface(
            modifier = Modifier.size(24.dp),
            shape = CircleShape,
            color = palette.primary
        ) {
            ActionContent(step)
        }
        Spacer(Modifier.size(12.dp))
        Text(
            text = stringResource(textRes),
            style = MaterialTheme.typography.bodyMedium,
            color = palette.onSurface,
            modifier = Modifier.testTag(testTag)
        )
    }
}

/**
 * Content for the main waiting button, created once from ButtonPreviewSlots with the argument 19
 * and shared by every showPaymentWaitingButton call rather than built anew on each recomposition.
 */
private val cachedWaitingIconLambda: @Composable RowScope.() -> Unit = ButtonPreviewSlots(19)

/**
 * Tappable hint row under the waiting button: a 16dp icon and underlined text, both at 70% alpha
 * of onSurface. The whole row is clickable and at least 48dp tall, so the tap area is larger than
 * the small icon and text. Both hint variants share one test tag, so tests tell them apart by text
 * or icon, not by tag.
 */
@Composable
private fun showWaitingIcon(icon: ImageVector, textRes: Int, onClick: () -> Unit) {
    val palette = MaterialTheme.colorScheme
    val typography = MaterialTheme.typography
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .heightIn(min = 48.dp)
            .clickable(onClick = onClick)
            .testTag("payment_waiting_iphone_button_hint"),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null content description keeps the icon out of accessibility output; the text next to
        // it carries the meaning.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = palette.onSurface.copy(alpha = 0.7f)
        )
        Spacer(Modifier.size(4.dp))
        Text(
            text = stringResource(textRes),
            style = typography.bodySmall,
            color = palette.onSurface.copy(alpha = 0.7f),
            textDecoration = TextDecoration.Underline,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Content for the sheet's close IconButton, built once from ComposeContentLambda with the argument
 * 1 and reused on each recomposition.
 */
private val cachedStepperLambda: @Composable () -> Unit = ComposeContentLambda(1)

/**
 * Renders the waiting button plus at most one settings hint chosen by the WaitingState subtype.
 * The button is enabled only for WaitingStateButton. WaitingStateBluetooth adds a hint calling
 * onOpenBluetoothSettings, WaitingStateLocked one calling onOpenAppSettings, and any other subtype
 * shows the disabled button alone.
 */
@Composable
fun showPaymentWaitingButton(
    state: WaitingState,
    onClick: () -> Unit,
    onOpenBluetoothSettings: () -> Unit,
    onOpenAppSettings: () -> Unit,
    modifier: Modifier = Modifier
) {
    val uiState = state
    // A ScreenState draws nothing, not even the root column, so callers may pass it without
    // checking first.
    if (uiState is ScreenState) {
        return
    }

    // The caller's modifier is applied only to the root column; the inner button builds its own
    // from a fresh Modifier.
    val topSectionModifier = modifier
        .fillMaxWidth()
        .testTag("payment_waiting_iphone_button_root")

    Column(
        modifier = topSectionModifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // onClick is wired in every state, but a Material3 Button does not call it while enabled
        // is false, so it fires only for WaitingStateButton.
        Button(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .testTag("payment_waiting_iphone_button"),
            enabled = uiState is WaitingStateButton,
            shape = RoundedCornerShape(8.dp),
            content = cachedWaitingIconLambda
        )

        // The else-if chain means no more than one hint appears under the button.
        if (uiState is WaitingStateBluetooth) {
            showWaitingIcon(
                icon = Icons.Outlined.BluetoothDisabled,
                textRes = R.string.payment_waiting_enable_bluetooth_hint,
                onClick = onOpenBluetoothSettings
            )
        } else if (uiState is WaitingStateLocked) {
            showWaitingIcon(
                icon = Icons.Outlined.Lock,
                textRes = R.string.payment_waiting_unlock_hint,
                onClick = onOpenAppSettings
            )
        }
    }
}

/**
 * QR code sheet for iPhone pending payments.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showQrSheet(qrState: QrState, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    // skipPartiallyExpanded stops the sheet from resting at a half height, so it opens straight to
    // full height; the state is remembered so the sheet's position survives recomposition.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val sheetShape = RoundedCornerShape(
        topStart = 28.dp,
        topEnd = 28.dp
    )
    val containerColor = MaterialTheme.colorScheme.surface
    // onDismiss serves both as the sheet's dismiss request and, through showQrSheetContent, as the
    // close button's action, so both ways out run the same callback. dragHandle = null removes the
    // default handle bar.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier.testTag("payment_iphone_sheet"),
        sheetState = sheetState,
        shape = sheetShape,
        containerColor = containerColor,
        dragHandle = null
    ) {
        showQrSheetContent(qrState, onDismiss)
    }
}

/**
 * Sheet body, kept apart from the ModalBottomSheet so it can be drawn on its own: a title row with
 * a close button, three numbered instructions, the QR area and, only while regenerating, a footer.
 * onDone is called only from the close button.
 */
@Composable
fun showQrSheetContent(qrState: QrState, onDone: () -> Unit) {
    val palette = MaterialTheme.colorScheme
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.payment_iphone_sheet_title),
                style = MaterialTheme.typography.headlineSmall,
                color = palette.onSurface,
                fontWeight = FontWeight.Bold
            )

            // SpaceBetween in the row pushes this button to the end opposite the title, and the
            // horizontal padding keeps the icon off the sheet edge.
            IconButton(
                onClick = onDone,
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .testTag("payment_iphone_sheet_close"),
                content = cachedStepperLambda
            )
        }

        // The three 28dp spacers give equal gaps between header, instructions, QR area and footer.
        Spacer(Modifier.height(28.dp))

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Step numbers 1 to 3 are written out here and must stay in step with the three string
            // resources and test tags beside them.
            showInstructionStep(step = 1, R.string.payment_iphone_sheet_step_1, "payment_iphone_sheet_instructions_1")
            showInstructionStep(step = 2, R.string.payment_iphone_sheet_step_2, "payment_iphone_sheet_instructions_2")
            showInstructionStep(step = 3, R.string.payment_iphone_sheet_step_3, "payment_iphone_sheet_instructions_3")
        }

        Spacer(Modifier.height(28.dp))

        // Fixed 280dp square framing the QR content; it shares the sheet's surface color, and
        // tonalElevation of 2dp tints it slightly so the square stands apart from the sheet.
        Surface(
            modifier = Modifier
                .size(280.dp)
                .testTag("qr_section_container"),
            shape = RoundedCornerShape(28.dp),
            color = palette.surface,
            tonalElevation = 2.dp
        ) {
            showQrCode(qrState)
        }

        Spacer(Modifier.height(28.dp))

        // During regeneration the QR area itself shows a spinner with the same text through
        // showQrCode; this small footer repeats it below. No other state adds a footer, so the
        // column gets shorter once regeneration ends.
        if (qrState is QrRegenerating) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("payment_iphone_sheet_footer_regen"),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(12.dp),
                    strokeWidth = 2.dp
                )
                Spacer(Modifier.size(8.dp))
                Text(
                    text = stringResource(R.string.payment_qr_regenerating),
                    style = MaterialTheme.typography.labelSmall,
                    color = palette.onSurface.copy(alpha = 0.7f)
                )
            }
        }
    }
}

/**
 * Shows the action buttons for the current payment state:
 * confirm/cancel for the order summary, the waiting button and cancel while waiting,
 * done on success, retry/cancel on errors and try another card/cancel when the card is blocked.
 */
@Composable
fun showActionButtons(
    state: PaymentState,
    onConfirmOrder: () -> Unit,
    onCancel: () -> Unit,
    onRetry: () -> Unit,
    onDone: () -> Unit,
    onTryAnotherCard: () -> Unit = {},
    onCancelBlocked: () -> Unit = {},
    confirmEnabled: Boolean = true,
    waitingState: WaitingState? = null,
    onWaitingAction: () -> Unit = {},
    onOpenBluetoothSettings: () -> Unit = {},
    onOpenAppSettings: () -> Unit = {}
) {
    // Each branch draws its group and returns, so only the first matching type renders, tested in
    // the order ResultState, PaymentWaiting, PaymentSuccess, PaymentStatus, CardBlocked; a
    // PaymentState matching none of them draws nothing.
    val uiState = state

    // There is no modifier parameter, so each group layout starts from a plain Modifier and gets
    // only its test tag.
    val modifier = Modifier

    if (uiState is ResultState) {
        Column(
            modifier = modifier.testTag("payment_order_summary_actions"),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // confirmEnabled gates only the confirm button; the cancel button next to it stays
            // active.
            Button(
                onClick = onConfirmOrder,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .testTag("confirm_order_button"),
                enabled = confirmEnabled,
                shape = RoundedCornerShape(8.dp),
                content = cachedConfirmLambda
            )
            OutlinedButton(
                onClick = onCancel,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .testTag("cancel_order_button"),
                shape = RoundedCornerShape(8.dp),
                content = cachedCancelLambda
            )
        }
        return
    }

    if (uiState is PaymentWaiting) {
        Column(
            modifier = modifier.testTag("payment_waiting_actions"),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The waiting button shows only when waitingState is set and not a ScreenState; with
            // the default null, the waiting group holds only the cancel button.
            if (waitingState != null && waitingState !is ScreenState) {
                showPaymentWaitingButton(
                    state = waitingState,
                    onClick = onWaitingAction,
                    onOpenBluetoothSettings = onOpenBluetoothSettings,
                    onOpenAppSettings = onOpenAppSettings
                )
            }
            // Cancelling while waiting calls the same onCancel as the order summary's cancel
            // button.
            OutlinedButton(
                onClick = onCancel,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .testTag("cancel_waiting_button"),
                shape = RoundedCornerShape(8.dp),
                content = cachedDoneLambda
            )
        }
        return
    }

    // Success shows a single full-width button without a wrapping column, so it has no group test
    // tag.
    if (uiState is PaymentSuccess) {
        Button(
            onClick = onDone,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .testTag("done_button"),
            shape = RoundedCornerShape(8.dp),
            content = cachedRetryLambda
        )
        return
    }

    // A failed payment offers retry through onRetry and cancel through the shared onCancel.
    if (uiState is PaymentStatus) {
        Column(
            modifier = modifier.testTag("payment_error_actions"),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Button(
                onClick = onRetry,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .testTag("retry_button"),
                shape = RoundedCornerShape(8.dp),
                content = cachedErrorRetryLambda
            )
            OutlinedButton(
                onClick = onCancel,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .testTag("cancel_error_button"),
                shape = RoundedCornerShape(8.dp),
                content = cachedErrorCancelLambda
            )
        }
        return
    }

    // A blocked card has its own callbacks, and both default to empty lambdas, so unless the
    // caller supplies them the two buttons are drawn but do nothing when tapped.
    if (uiState is CardBlocked) {
        Column(
            modifier = modifier.testTag("payment_blocked_actions"),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Button(
                onClick = onTryAnotherCard,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .testTag("try_another_card_button"),
                shape = RoundedCornerShape(8.dp),
                content = cachedTryAnotherCardLambda
            )
            OutlinedButton(
                onClick = onCancelBlocked,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .testTag("cancel_blocked_button"),
                shape = RoundedCornerShape(8.dp),
                content = cachedBlockedCancelLambda
            )
        }
    }
}

/**
 * Button contents for showActionButtons, each built once from ButtonPreviewSlots with its own
 * argument and reused on every recomposition.
 */
private val cachedConfirmLambda: @Composable RowScope.() -> Unit = ButtonPreviewSlots(20)

private val cachedCancelLambda: @Composable RowScope.() -> Unit = ButtonPreviewSlots(21)

private val cachedDoneLambda: @Composable RowScope.() -> Unit = ButtonPreviewSlots(22)

private val cachedRetryLambda: @Composable RowScope.() -> Unit = ButtonPreviewSlots(23)

private val cachedErrorRetryLambda: @Composable RowScope.() -> Unit = ButtonPreviewSlots(24)

private val cachedErrorCancelLambda: @Composable RowScope.() -> Unit = ButtonPreviewSlots(25)

private val cachedTryAnotherCardLambda: @Composable RowScope.() -> Unit = ButtonPreviewSlots(26)

private val cachedBlockedCancelLambda: @Composable RowScope.() -> Unit = ButtonPreviewSlots(27)

/**
 * Stepper horizontal con indicadores numerados y etiquetas.
 * Visualiza el progreso de la transacción con conectores entre pasos.
 */
@Composable
fun showStepper(
    currentStep: Int,
    modifier: Modifier = Modifier
) {
    // Two labels give the stepper two positions, indices 0 and 1, and currentStep is compared
    // against these zero-based indices.
    val steps = listOf(
        stringResource(R.string.payment_stepper_confirm),
        stringResource(R.string.payment_stepper_card)
    )

    Column(
        modifier = modifier.testTag("payment_stepper_container"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.testTag("stepper_indicators_row"),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each step's indicator cell gets weight 1 and each connector between steps weight
            // 0.6, so with two steps the row splits 1 : 0.6 : 1, about 38%, 23% and 38% of its
            // width. The labels row below uses the same weights so each label sits under its
            // circle.
            steps.forEachIndexed { index, _ ->
                val isCompleted = index <= currentStep
                Box(
                    modifier = Modifier.weight(weight = 1f, fill = true),
                    contentAlignment = Alignment.Center
                ) {
                    val palette = MaterialTheme.colorScheme
                    val circleColor = if (isCompleted) palette.primary else palette.surfaceVariant
                    val textColor = if (isCompleted) palette.onPrimary else palette.onSurface.copy(alpha = 0.7f)

                    // clip(CircleShape) runs before background, so the rectangular background fill
                    // is cut to a 28dp circle.
                    Box(
                        modifier = Modifier
                            .size(28.dp)
                            .clip(CircleShape)
                            .background(color = circleColor, shape = RectangleShape)
                            .testTag("step_indicator_$index"),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = (index + 1).toString(),
                            style = MaterialTheme.typography.labelMedium,
                            color = textColor,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }

                // Connectors sit only between steps, never after the last one. Connector i turns
                // primary only when currentStep is strictly greater than i, so with currentStep =
                // 0 the single connector stays surfaceVariant and becomes primary at 1.
                if (index < steps.lastIndex) {
                    Box(
                        modifier = Modifier
                            .height(1.dp)
                            .weight(weight = 0.6f, fill = true)
                            .background(
                                color = if (index < currentStep) {
                                    MaterialTheme.colorScheme.primary
                                } else {
                                    MaterialTheme.colorScheme.surfaceVariant
                                },
                                shape = RectangleShape
                            )
                            .testTag("step_connector_$index")
                    )
                }
            }
        }

        Spacer(Modifier.height(6.dp))

        Row(
            modifier = Modifier.testTag("stepper_labels_row"),
            verticalAlignment = Alignment.Top
        ) {
            steps.forEachIndexed { index, label ->
                val isCompleted = index <= currentStep
                Box(
                    modifier = Modifier.weight(weight = 1f, fill = true),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = label,
                        style = MaterialTheme.typography.labelSmall,
                        color = if (isCompleted) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)
                        },
                        modifier = Modifier.testTag("step_label_$index")
                    )
                }
                // This spacer takes the connector's 0.6 weight so the label cells keep the same
                // widths and positions as the indicator cells above.
                if (index < steps.lastIndex) {
                    Spacer(
                        modifier = Modifier.weight(
                            weight = 0.6f,
                            fill = true
                        )
                    )
                }
            }
        }
    }
}

/**
 * Picks the QR area content by QrState subtype: the bitmap for QrBitmap, a spinner with generating
 * text for QrEmpty, a spinner with regenerating text for QrRegenerating, and an empty full-width
 * box for QrLoading and QrError.
 */
@Composable
fun showQrCode(qrState: QrState) {
    val baseModifier = Modifier
    when (qrState) {
        is QrBitmap -> {
            // ContentScale.Fit scales the whole code into the 240dp box without cropping, and the
            // white background, clipped to 8dp rounded corners, shows behind any transparent or
            // unused area.
            Image(
                bitmap = qrState.bitmap.asImageBitmap(),
                contentDescription = stringResource(R.string.payment_qr_code_content_description),
                modifier = baseModifier
                    .size(240.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(color = Color.White, shape = RectangleShape)
                    .testTag("qr_bitmap"),
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit,
                alpha = 1.0f
            )
        }

        is QrEmpty -> {
            // QrEmpty and QrRegenerating look alike; they differ only in their text and in that
            // only the regenerating column carries a test tag.
            Column(
                modifier = baseModifier,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator()
                Spacer(Modifier.height(12.dp))
                Text(
                    text = stringResource(R.string.generating_qr_code),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)
                )
            }
        }
        is QrRegenerating -> {
            Column(
                modifier = baseModifier.testTag("qr_regenerating"),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator()
                Spacer(Modifier.height(12.dp))
                Text(
                    text = stringResource(R.string.payment_qr_regenerating),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)
                )
            }
        }

        is QrLoading, is QrError -> {
            // QrLoading and QrError both leave the area blank: an empty full-width Box with no
            // content, showing no spinner and no message.
            Box(modifier = baseModifier.fillMaxWidth())
        }

    }
}
