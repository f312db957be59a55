package app.settings

/**
 * Outcome of a re-enrollment started from the advanced settings screen: [UserSuccess] or
 * [UserFailure].
 */
sealed interface UserResult
