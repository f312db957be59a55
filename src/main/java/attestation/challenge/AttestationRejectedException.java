/*
 * RemoteException2 subtype, and therefore a checked Throwable, for a rejected attestation; its
 * shared instance carries no cause.
 */
package attestation.challenge;

/**
 * Constant-message exception.
 */
public final class AttestationRejectedException extends RemoteException2 {
   public static final AttestationRejectedException attestationRejected = new AttestationRejectedException(
         "Attestation rejected", null);

   public AttestationRejectedException(String msg, Throwable cause) {
      super(msg, cause);
   }
}
