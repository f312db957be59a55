/*
 * Checked failure for a bootstrap api_key absent from the encrypted store; the static constant is
 * created once at class load.
 */
package app.enrollment;

public final class BootstrapApiKeyMissingException extends ServerException {
   public static final BootstrapApiKeyMissingException bootstrapApiKeyMissing
         = new BootstrapApiKeyMissingException("Bootstrap api_key missing from encrypted store", null);

   public BootstrapApiKeyMissingException(String msg, Throwable cause) {
      super(msg, cause);
   }
}
