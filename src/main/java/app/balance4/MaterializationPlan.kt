package app.balance4

/** The token changes that bring a wristband to the backend's balances, in the order they are written. */
data class MaterializationPlan(
    val tokenDeltas: List<TokenDelta>,
)
