package app.payment2

/** Marks the payment states in which a payment attempt is under way. */
internal interface ProcessingState
