package app.payment2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Applies a promo code via [PaymentViewModel.promoValidator]. A recognised code
 * replaces the selected token; an unknown code leaves the state unchanged.
 */
fun PaymentViewModel.applyPromoCode(promoCode: String) {
    viewModelScope.launch {
        // validate returns the token symbol for a recognised code, otherwise null.
        val symbol = promoValidator.validate(promoCode)
        if (symbol != null) {
            // Only the token changes; other fields stay as they are.
            _uiState.update { it.copy(token = symbol) }
        }
        // null → unknown code, leave other fields unchanged
    }
}

/**
 * Shows the cart's selected token ([tokenSymbol]) as the payment token: looks it up through
 * [PaymentViewModel.promoValidator] and, when it is known, puts it into the UI state. An unknown
 * symbol leaves the state unchanged, as an unknown promo code does.
 */
internal class PromoCodeApplier(
    private val viewModel: PaymentViewModel,
    private val tokenSymbol: String,
) {
    suspend operator fun invoke() {
        val token = viewModel.promoValidator.findToken(tokenSymbol) ?: return
        // Only the token changes; other fields stay as they are.
        viewModel._uiState.update { it.copy(token = token) }
    }
}
