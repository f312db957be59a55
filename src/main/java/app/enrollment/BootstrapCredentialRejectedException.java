/*
 * ServerException subtype for a bootstrap credential refused by IAM; its prebuilt instance's stack
 * trace records class initialization, not the throw site.
 */
package app.enrollment;

public final class BootstrapCredentialRejectedException extends ServerException {
   public static final BootstrapCredentialRejectedException bootstrapCredentialRejected
         = new BootstrapCredentialRejectedException("Bootstrap credential rejected by IAM", null);

   public BootstrapCredentialRejectedException(String msg, Throwable cause) {
      super(msg, cause);
   }
}
