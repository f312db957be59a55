/*
 * Checked RemoteException2 for an unknown venue; its static constant is built once at class load.
 */
package attestation.challenge;

/**
 * Constant-message exception.
 */
public final class VenueUnknownException extends RemoteException2 {
   public static final VenueUnknownException venueUnknown = new VenueUnknownException("Venue unknown", null);

   public VenueUnknownException(String msg, Throwable cause) {
      super(msg, cause);
   }
}
