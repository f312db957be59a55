/*
 * Checked RemoteException2 for a malformed response, offering a prebuilt instance with a fixed
 * message and no cause.
 */
package attestation.challenge;

/**
 * Constant-message exception.
 */
public final class MalformedResponseException extends RemoteException2 {
   public static final MalformedResponseException malformedResponse = new MalformedResponseException(
         "Malformed response", null);

   public MalformedResponseException(String msg, Throwable cause) {
      super(msg, cause);
   }
}
