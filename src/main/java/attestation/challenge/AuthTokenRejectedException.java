/*
 * Checked RemoteException2 for a rejected auth token, distinct from the enrollment package's class
 * of the same name.
 */
package attestation.challenge;

/**
 * Constant-message exception.
 */
public final class AuthTokenRejectedException extends RemoteException2 {
   public static final AuthTokenRejectedException authTokenRejected = new AuthTokenRejectedException(
         "Auth token rejected", null);

   public AuthTokenRejectedException(String msg, Throwable cause) {
      super(msg, cause);
   }
}
