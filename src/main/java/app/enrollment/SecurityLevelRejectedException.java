/*
 * ServerException subtype for a rejected security level; the static instance carries a constant
 * message and no cause.
 */
package app.enrollment;

public final class SecurityLevelRejectedException extends ServerException {
   public static final SecurityLevelRejectedException securityLevelRejected
         = new SecurityLevelRejectedException("Server rejected security level", null);

   public SecurityLevelRejectedException(String msg, Throwable cause) {
      super(msg, cause);
   }
}
