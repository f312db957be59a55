/*
 * Checked failure for a terminal already bound to another key; its static constant is created once
 * at class load.
 */
package app.enrollment;

public final class TerminalBoundToOtherKeyException extends ServerException {
   public static final TerminalBoundToOtherKeyException terminalBoundToOtherKey
         = new TerminalBoundToOtherKeyException("Terminal already bound to another key", null);

   public TerminalBoundToOtherKeyException(String msg, Throwable cause) {
      super(msg, cause);
   }
}
