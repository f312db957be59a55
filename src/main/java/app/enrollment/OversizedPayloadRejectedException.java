/*
 * Checked failure for a payload the server refused as oversized, offered as an instance prebuilt
 * at class load.
 */
package app.enrollment;

public final class OversizedPayloadRejectedException extends ServerException {
   public static final OversizedPayloadRejectedException oversizedPayloadRejected
         = new OversizedPayloadRejectedException("Server rejected oversized payload", null);

   public OversizedPayloadRejectedException(String msg, Throwable cause) {
      super(msg, cause);
   }
}
