/*
 * RemoteException2 subtype for a failed backend KEK unwrap; its static instance is built once, so
 * its trace shows class initialization.
 */
package attestation.challenge;

/**
 * Constant-message exception.
 */
public final class BackendKekUnwrapException extends RemoteException2 {
   public static final BackendKekUnwrapException backendKekUnwrapFailed = new BackendKekUnwrapException(
         "Backend KEK unwrap failed", null);

   public BackendKekUnwrapException(String msg, Throwable cause) {
      super(msg, cause);
   }
}
