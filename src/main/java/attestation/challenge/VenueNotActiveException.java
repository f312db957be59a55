/*
 * RemoteException2 subtype for an inactive venue, exposed as a shared fixed-message instance with
 * no cause.
 */
package attestation.challenge;

/**
 * Constant-message exception.
 */
public final class VenueNotActiveException extends RemoteException2 {
   public static final VenueNotActiveException venueNotActive = new VenueNotActiveException("Venue not active", null);

   public VenueNotActiveException(String msg, Throwable cause) {
      super(msg, cause);
   }
}
