package app.charge

/** The summary line shown under the charge button for the current cart and typed amount. */
sealed interface ChargeHint
