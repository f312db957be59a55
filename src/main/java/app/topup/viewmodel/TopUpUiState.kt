package app.topup.viewmodel

import app.ui2.PaymentState2
import app.wallet.model.Token
import app.wallet.model.TokenBalance
import java.math.BigDecimal

/**
 * UI State for top-up operation.
 *
 * @property state Current state (NfcReading, TopUpSuccessState, error states)
 * @property availableTokens List of tokens available for top-up
 * @property selectedToken Currently selected token for operation
 * @property amount Amount to add
 * @property amountText Original amount text (for display)
 * @property totalCost Calculated total cost
 * @property amountError Error message for amount validation
 * @property error General error message
 * @property maxAmount Largest allowed amount
 * @property minAmount Smallest allowed amount
 */
data class TopUpUiState(
    // === Operation State ===
    val state: PaymentState2,

    // === Token Selection ===
    val availableTokens: List<Token>,
    val selectedToken: Token?,

    // === Amount Input ===
    val amount: Int,
    val amountText: String,

    // === Financial Calculations ===
    val totalCost: BigDecimal,

    // === Error State ===
    val amountError: String?,
    val error: String?,

    // === Amount Limits ===
    val maxAmount: Int = Int.MAX_VALUE,
    val minAmount: Int = 1
)
