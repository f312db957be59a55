package app.charge

/** Outcome of ChargeViewModel.charge(): hand off to payment, or stay on the charge screen. */
enum class ChargeResult {
    /** The cart is valid and was stored as the pending charge; continue to payment. */
    Proceed,
    /** The cart cannot be charged (no token, no items or nothing to pay). */
    Invalid,
    /** Another charge() is still running; this call did nothing. */
    Busy,
}
