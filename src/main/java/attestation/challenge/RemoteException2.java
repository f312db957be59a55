package attestation.challenge;

/**
 * Base of the challenge-fetch failures.
 */
public abstract class RemoteException2 extends Throwable {
   /**
    * Extends Throwable directly, so it is checked and callers must catch or declare it.
    */
   public RemoteException2(String msg, Throwable cause) {
      super(msg, cause);
   }
}
