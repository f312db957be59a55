package app.payment2

/** Marks the payment states that show the outcome of an attempt. */
internal interface ResultState
