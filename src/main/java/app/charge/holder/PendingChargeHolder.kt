package app.charge.holder

import app.cart2.CartItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The charge being prepared on the charge screen, kept outside the screen's view model so it
 * survives leaving the screen: the amount typed on the keypad, and the charge last handed to
 * payment.
 */
class PendingChargeHolder {

    /** The amount typed on the keypad, in whole token units; 0 while nothing is typed. */
    val mutableAmount = MutableStateFlow(0)

    val amount: StateFlow<Int> = mutableAmount.asStateFlow()

    private val mutableRequest = MutableStateFlow<CartItem?>(null)

    /**
     * The charge handed to payment by the last save: a single "free-charge" line for the whole
     * total, priced in [tokenSymbol]. Null when the last save had nothing to charge.
     */
    val request: StateFlow<CartItem?> = mutableRequest.asStateFlow()

    private val mutableTokenSymbol = MutableStateFlow<String?>(null)

    /** The token of the last saved charge; it can be set while [request] is null (a zero total). */
    val tokenSymbol: StateFlow<String?> = mutableTokenSymbol.asStateFlow()

    /**
     * Replaces the pending charge. A null [request] drops the previous one, so a stale charge is
     * never handed to payment again.
     */
    fun save(request: CartItem?, tokenSymbol: String?) {
        mutableRequest.value = request
        mutableTokenSymbol.value = tokenSymbol
    }

    /** Clears the typed amount; the saved charge is kept. */
    fun clear() {
        mutableAmount.value = 0
    }
}
