package app.payment

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.R
import app.cart2.Cart
import app.di.factory.SystemActionFactory
import app.payment.ui.showActionButtons
import app.payment.ui.showQrSheet
import app.payment.ui.showStepper
import app.payment2.AwaitingCard
import app.payment2.CardBlocked
import app.payment2.CardProcessing
import app.payment2.PaymentCancelled
import app.payment2.PaymentFailed
import app.payment2.PaymentIdle
import app.payment2.PaymentMethod
import app.payment2.PaymentSuccess
import app.payment2.PaymentUiState
import app.payment2.PaymentViewModel
import app.payment2.RetapState
import app.payment2.confirmOrder

/**
 * The NFC payment screen (route transaction_nfc_scan_screen), opened by the charge screen once
 * products are chosen. Its buttons run the first commit's actions: cancel exits the payment and
 * goes back to the cart, Done after a payment empties the cart on a fresh charge screen
 * ([ChargeScreenAction]); retry and another card restart the readers ([ResetPaymentAction]).
 */
@Composable
fun PaymentRoute(
    navigator: M2.x_2,
    viewModel: PaymentViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsState()
    // While a wristband or phone is charged, Back waits for the outcome: leaving would end the
    // payment with the device charged and nothing recorded.
    BackHandler(enabled = uiState.state is CardProcessing) {}
    PaymentContent(
        uiState = uiState,
        onConfirmOrder = viewModel::confirmOrder,
        onCancel = { ChargeScreenAction(viewModel, navigator, 0).invoke() },
        onRetry = { ResetPaymentAction(viewModel, 0).invoke() },
        onDone = { ChargeScreenAction(viewModel, navigator, 3).invoke() },
        onTryAnotherCard = { ResetPaymentAction(viewModel, 1).invoke() },
        onDismissIphoneSheet = { viewModel.stopPayment(PaymentMethod.IPHONE) },
    )
}

/** The stepper, the body of the current payment state, its action buttons and the iPhone sheet. */
@Composable
fun PaymentContent(
    uiState: PaymentUiState,
    onConfirmOrder: () -> Unit,
    onCancel: () -> Unit,
    onRetry: () -> Unit,
    onDone: () -> Unit,
    onTryAnotherCard: () -> Unit,
    onDismissIphoneSheet: () -> Unit,
) {
    val state = uiState.state
    val cart = uiState.cart
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(
                text = stringResource(R.string.payment_screen_title),
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.testTag("payment_title"),
            )
            // Step 0 (confirm) while the order is shown, step 1 (card) once a card is awaited.
            val step = if (state is PaymentIdle || state is PaymentCancelled) 0 else 1
            showStepper(currentStep = step, modifier = Modifier.fillMaxWidth())
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                when (state) {
                    is PaymentIdle -> OrderSummary(cart, uiState.token?.name)
                    is PaymentCancelled -> {
                        StatusMessage(
                            stringResource(R.string.payment_status_cancelled_title),
                            stringResource(R.string.payment_status_cancelled_message),
                        )
                        OrderSummary(cart, uiState.token?.name)
                    }
                    is AwaitingCard -> StatusMessage(stringResource(R.string.tap_wristband), totalText(cart, uiState.token?.name))
                    is CardProcessing -> {
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
                        StatusMessage(stringResource(R.string.processing), null)
                    }
                    is RetapState -> StatusMessage(
                        uiState.retapNotice ?: stringResource(R.string.re_tap_wristband),
                        totalText(cart, uiState.token?.name),
                    )
                    is PaymentSuccess -> {
                        StatusMessage(stringResource(R.string.payment_success), null)
                        // The amount is negative for a debit; the receipt shows the paid amount positive. It
                        // scrolls, as the order summary does, on a screen too short for it.
                        state.token?.let { token ->
                            Box(Modifier.verticalScroll(rememberScrollState())) {
                                ReceiptScreen(state.transactionId, state.timestamp, state.customerName, state.cardUid, token, -state.amount, state.newBalance)
                            }
                        }
                    }
                    is PaymentFailed -> StatusMessage(stringResource(R.string.payment_error_title), uiState.error)
                    is CardBlocked -> StatusMessage(stringResource(R.string.error_wallet_card_blocked), state.reason)
                    else -> Unit
                }
            }
            // A cancelled payment can be confirmed again, so it gets the order summary's buttons.
            showActionButtons(
                state = if (state is PaymentCancelled) PaymentIdle else state,
                onConfirmOrder = onConfirmOrder,
                onCancel = onCancel,
                onRetry = onRetry,
                onDone = onDone,
                onTryAnotherCard = onTryAnotherCard,
                onCancelBlocked = onCancel,
                confirmEnabled = cart != null && cart.items.isNotEmpty() && cart.selectedTokenSymbol != null,
                waitingState = uiState.payWithIphoneButtonState,
                onOpenBluetoothSettings = SystemActionFactory(LocalContext.current, 2) as () -> Unit,
                onOpenAppSettings = SystemActionFactory(LocalContext.current, 3) as () -> Unit,
            )
        }
    }
    if (uiState.isIphoneSheetVisible) {
        showQrSheet(qrState = uiState.bleQrState, onDismiss = onDismissIphoneSheet)
    }
}

/**
 * The cart's lines (quantity × name, subtotal) and total in the cart's token, named [tokenName] once
 * the payment knows it; a hint when empty.
 */
@Composable
private fun OrderSummary(cart: Cart?, tokenName: String?) {
    val symbol = cart?.selectedTokenSymbol
    if (cart == null || cart.items.isEmpty()) {
        Text(
            text = stringResource(R.string.payment_cart_empty),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            modifier = Modifier.testTag("payment_cart_empty"),
        )
        return
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .testTag("payment_order_summary"),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        cart.items.forEach { item ->
            val subtotal = if (symbol != null) "${item.getSubtotal(symbol)} ${tokenName ?: symbol}" else ""
            AmountRow("${item.quantity} × ${item.product.name}", subtotal)
        }
        HorizontalDivider()
        AmountRow(stringResource(R.string.payment_order_total), totalText(cart, tokenName).orEmpty(), bold = true)
    }
}

/** "total token" of the cart (the token's name once known), or null without a cart or a selected token. */
private fun totalText(cart: Cart?, tokenName: String?): String? {
    val symbol = cart?.selectedTokenSymbol ?: return null
    return "${cart.getTotalAmount()} ${tokenName ?: symbol}"
}

@Composable
private fun StatusMessage(title: String, message: String?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("payment_status"),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        if (!message.isNullOrEmpty()) {
            Text(
                text = message,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
private fun AmountRow(label: String, value: String, bold: Boolean = false) {
    val weight = if (bold) FontWeight.Bold else FontWeight.Normal
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text = label, style = MaterialTheme.typography.bodyLarge, fontWeight = weight)
        Text(text = value, style = MaterialTheme.typography.bodyLarge, fontWeight = weight)
    }
}
