package app.settings

import app.enrollment.ServerException

/** Re-enrollment call failed; carries the [error]. */
internal data class UserFailure(
    val error: ServerException,
) : UserResult {
    /**
     * Prints as "Failure(...)", matching VenueFailure's format.
     */
    override fun toString(): String = "Failure(error=$error)"
}
