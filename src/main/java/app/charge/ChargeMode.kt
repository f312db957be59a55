package app.charge

/** How the operator charges: from the product catalog, or by typing a free amount. */
enum class ChargeMode {
    CATALOG,
    FREE_AMOUNT,
}
