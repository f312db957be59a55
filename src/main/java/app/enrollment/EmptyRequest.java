/*
 * EnrollState marker with no fields, reached through its static instance.
 */
package app.enrollment;

public final class EmptyRequest implements EnrollState {
   public static final EmptyRequest instance = new EmptyRequest();
}
