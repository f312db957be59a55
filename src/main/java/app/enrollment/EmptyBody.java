/*
 * Stateless EnrollState marker exposed through a shared static instance.
 */
package app.enrollment;

public final class EmptyBody implements EnrollState {
   public static final EmptyBody instance = new EmptyBody();
}
