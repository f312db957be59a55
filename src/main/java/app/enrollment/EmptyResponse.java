/*
 * Field-less EnrollState value offered as a shared static constant.
 */
package app.enrollment;

public final class EmptyResponse implements EnrollState {
   public static final EmptyResponse instance = new EmptyResponse();
}
