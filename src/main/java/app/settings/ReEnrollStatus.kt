package app.settings

/**
 * Whether a re-enrollment started from the advanced settings screen is running. Its outcome is
 * recorded separately, as a [UserResult].
 */
sealed interface ReEnrollStatus {
    /** No re-enrollment is running. */
    data object Idle : ReEnrollStatus

    /** A re-enrollment is running; its confirm dialog shows progress. */
    data object InProgress : ReEnrollStatus
}
