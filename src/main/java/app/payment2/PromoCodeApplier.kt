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
