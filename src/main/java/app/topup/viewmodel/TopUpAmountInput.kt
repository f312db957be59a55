package app.topup.viewmodel

import java.math.BigDecimal
import kotlinx.coroutines.flow.update

/**
 * Takes the amount typed on the top-up screen. Text that is not a whole number gives amount 0, which
 * startTopUp rejects with its range message. The total cost is the selected token's exchange rate
 * times the amount, as the token collector (CollectorDispatch kind 18) works it out.
 */
fun TopUpViewModel.onAmountChanged(text: String) {
    val amount = text.trim().toIntOrNull() ?: 0
    uiState.update {
        it.copy(
            amount = amount,
            amountText = text,
            totalCost = it.selectedToken?.exchangeRate?.multiply(BigDecimal(amount)) ?: BigDecimal.ZERO,
            amountError = null,
        )
    }
}

/** Back to choosing the amount: clears the amount and any error, keeping the selected token. */
fun TopUpViewModel.clearAmount() {
    uiState.update {
        it.copy(
            amount = 0,
            amountText = "",
            totalCost = BigDecimal.ZERO,
            amountError = null,
            error = null,
        )
    }
}
