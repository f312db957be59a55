package app.charge

import app.wallet.model.Token

/**
 * Immutable screen snapshot; amounts are Ints, so fractional values cannot be held.
 */
data class ChargeUiState(
    val mode: ChargeMode,
    val typedAmount: Int,
    val cartItems: List<CartLineUi>,
    val cartTotal: Int,
    val total: Int,
    val token: TokenSelection,
    val products: ProductsSheetState,
    val hint: ChargeHint,
    val canCharge: Boolean,
    val isShaking: Boolean,
    val activeSheet: ActiveSheet,
    val selectedTokenSymbol: String?,
    val isAssembling: Boolean,
    val catalog: CatalogSurfaceState,
    val tokens: List<Token>,
) {
    /**
     * Units in the charge: the cart's quantities, plus one for a typed amount, which is charged as
     * a single line.
     */
    val itemCount: Int
        get() = cartItems.sumOf { it.quantity } + if (typedAmount > 0) 1 else 0

    /** What the cart's amounts are counted in: the chosen token's name, null before one is chosen. */
    val currencyCode: String?
        get() = (token as? ChosenToken)?.name
}
