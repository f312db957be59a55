/*
 * Venue result for a failed lookup, carrying its RemoteException2.
 */
package app.settings

import attestation.challenge.RemoteException2

internal data class VenueFailure(
    val error: RemoteException2,
) : VenueResult {
    override fun toString(): String = "Failure(error=$error)"
}
