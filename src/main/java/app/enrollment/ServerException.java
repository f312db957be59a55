package app.enrollment;

/**
 * Base of the bind / bootstrap failures, one constant-message subclass per
 * classification.
 */
public abstract class ServerException extends Throwable {
   /**
    * Extends Throwable directly, so it is checked and callers must catch or declare it.
    */
   public ServerException(String msg, Throwable cause) {
      super(msg, cause);
   }
}
