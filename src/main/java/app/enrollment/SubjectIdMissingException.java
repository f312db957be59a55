/*
 * Checked failure for a session that lacks a subject id, exposed as a prebuilt fixed-message
 * instance.
 */
package app.enrollment;

public final class SubjectIdMissingException extends ServerException {
   public static final SubjectIdMissingException subjectIdMissing
         = new SubjectIdMissingException("Subject id missing from session", null);

   public SubjectIdMissingException(String msg, Throwable cause) {
      super(msg, cause);
   }
}
