/*
 * Checked ServerException for a server-rejected key hash, with a ready-made fixed-message instance
 * and no cause.
 */
package app.enrollment;

public final class KeyHashRejectedException extends ServerException {
   public static final KeyHashRejectedException keyHashRejected
         = new KeyHashRejectedException("Server rejected key hash", null);

   public KeyHashRejectedException(String msg, Throwable cause) {
      super(msg, cause);
   }
}
