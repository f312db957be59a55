package app.charge

/** Which token the charge is in, as shown in the charge screen's token chip. */
sealed interface TokenSelection
