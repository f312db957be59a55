/*
 * ServerException subtype for a subject type that is not permitted, with a static, fixed-message
 * instance that has no cause.
 */
package app.enrollment;

public final class SubjectTypeNotPermittedException extends ServerException {
   public static final SubjectTypeNotPermittedException subjectTypeNotPermitted
         = new SubjectTypeNotPermittedException("Subject type not permitted", null);

   public SubjectTypeNotPermittedException(String msg, Throwable cause) {
      super(msg, cause);
   }
}
