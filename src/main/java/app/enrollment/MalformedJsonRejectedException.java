/*
 * ServerException subtype for JSON the server rejected as malformed; its static constant has a
 * fixed message and a null cause.
 */
package app.enrollment;

public final class MalformedJsonRejectedException extends ServerException {
   public static final MalformedJsonRejectedException malformedJsonRejected
         = new MalformedJsonRejectedException("Server rejected malformed JSON", null);

   public MalformedJsonRejectedException(String msg, Throwable cause) {
      super(msg, cause);
   }
}
