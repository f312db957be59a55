/*
 * Checked RemoteException2 for a disallowed subject type, separate from the enrollment class of
 * the same name, which extends ServerException.
 */
package attestation.challenge;

/**
 * Constant-message exception.
 */
public final class SubjectTypeNotPermittedException extends RemoteException2 {
   public static final SubjectTypeNotPermittedException subjectTypeNotPermitted = new SubjectTypeNotPermittedException(
         "Subject type not permitted", null);

   public SubjectTypeNotPermittedException(String msg, Throwable cause) {
      super(msg, cause);
   }
}
