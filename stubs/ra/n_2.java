// Stand-in for kotlin.Result.Companion / Result.exceptionOrNull on a boxed result (short name ra.n_2): reads the real kotlin.Result.Failure.
package ra;

public final class n_2 {
    private n_2() {
    }

    /** The exception of a boxed failed result (see M4.r5_2.a), or null for a success value. */
    public static Throwable a(Object result) {
        if (result instanceof kotlin.Result.Failure) {
            return ((kotlin.Result.Failure) result).exception;
        }
        return null;
    }
}
