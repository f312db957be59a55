package app.settings

/**
 * Outcome of a venue lookup or refresh started from the settings screens.
 */
sealed interface VenueResult
