package app.charge

/** The bottom sheet open over the charge screen, if any. */
sealed interface ActiveSheet
