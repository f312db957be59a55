/*
 * Checked failure whose shared constant is built once at class load and carries the
 * attestation-chain rejection message with no cause.
 */
package app.enrollment;

public final class AttestationChainRejectedException extends ServerException {
   public static final AttestationChainRejectedException attestationChainRejected
         = new AttestationChainRejectedException("Server rejected attestation chain", null);

   public AttestationChainRejectedException(String msg, Throwable cause) {
      super(msg, cause);
   }
}
