/*
 * RemoteException2 subtype for a replayed nonce; its static instance is created once at class
 * load.
 */
package attestation.challenge;

/**
 * Constant-message exception.
 */
public final class NonceReplayedException extends RemoteException2 {
   public static final NonceReplayedException nonceReplayed = new NonceReplayedException("Nonce replayed", null);

   public NonceReplayedException(String msg, Throwable cause) {
      super(msg, cause);
   }
}
