/*
 * ServerException subtype signalling a temporarily unavailable backend, with a prebuilt
 * fixed-message instance that has no cause.
 */
package app.enrollment;

public final class BackendUnavailableException extends ServerException {
   public static final BackendUnavailableException backendUnavailable
         = new BackendUnavailableException("Backend temporarily unavailable", null);

   public BackendUnavailableException(String msg, Throwable cause) {
      super(msg, cause);
   }
}
